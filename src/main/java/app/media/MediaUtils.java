/*
 * Static media helpers. They clear the GlitchFx folder in the external cache and report each
 * removed file to the media scanner. They check whether any network is connected and build a
 * non-cancelable alert with one dismiss button. They also write ffmpeg concat-style list files.
 * The two list writers share one body and differ only in where the file goes: a fixed
 * ffmpeg-list.txt in the external cache, or a new temp file. Both return the file's absolute path,
 * or null on failure.
 */
package app.media;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class MediaUtils {

    public static String lastListPath = "";
    public static String lastStatus = "";

    /**
     * Only direct children of the folder are deleted. The result of delete is not checked, and
     * each child is scanned either way so the media store can update its entry for that path.
     */
    public static void clearGlitchCache(Context context) {
        File glitchCacheFolder = new File(context.getExternalCacheDir() + "/GlitchFx");
        // If the folder does not exist, isDirectory is false and the method does nothing.
        if (glitchCacheFolder.isDirectory()) {
            String[] children = glitchCacheFolder.list();
            for (int i = 0; i < children.length; i++) {
                File child = new File(glitchCacheFolder, children[i]);
                child.delete();
                MediaUtils.scanFile(context, child);
            }
        }
    }

    public static void scanFile(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Returns true as soon as any network from getAllNetworkInfo reports CONNECTED. It returns
     * false when the service or the array is null, or when none is connected.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * The dialog is built but not shown, so the caller must call show().
     */
    public static AlertDialog createDialog(Context context, String message, String title, String dismissText) {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        // With cancelable off, neither back nor an outside touch closes it, so only the button
        // does.
        alertDialog.setCancelable(false);

        // The two-argument setButton sets the positive button.
        alertDialog.setButton(
                dismissText,
                new AlertDismissListener());

        return alertDialog;
    }

    /**
     * Writes one line per path, in the form file '<path>'. For example, paths {"/a.mp4", "/b.mp4"}
     * give the two lines file '/a.mp4' and file '/b.mp4'. An empty array yields an empty file
     * whose path is still returned.
     */
    public static String writeListFile(Context context, String[] paths) {
        try {
            File listFile;
            BufferedWriter bw;
            try {
                // Because the name is fixed, each call overwrites the previous list.
                listFile = new File(context.getExternalCacheDir() + "/ffmpeg-list.txt");
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(listFile)));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                for (int i = 0; i < paths.length; i++) {
                    bw.write("file '" + paths[i] + "'\n");
                    Log.d("Vid_Anim_Constants", "Writing to list file: file '" + paths[i] + "'");
                }
            } catch (IOException e) {
                e.printStackTrace();
                // If this close throws, the outer catch handles it and the result is still null.
                bw.close();
                return null;
            }
            // A failing close after all writes succeeded is only logged, and the path is still
            // returned.
            try {
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.d("Vid_Anim_Constants", "Wrote list file to " + listFile.getAbsolutePath());
            return listFile.getAbsolutePath();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

    /**
     * Uses the same line format but creates a new uniquely named file in the default temp
     * directory, so earlier lists are kept.
     */
    public static String writeTempListFile(String[] paths) {
        try {
            File listFile;
            BufferedWriter bw;
            try {
                listFile = File.createTempFile("ffmpeg-list-1", ".txt");
                bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(listFile)));
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
            try {
                for (int i = 0; i < paths.length; i++) {
                    bw.write("file '" + paths[i] + "'\n");
                    Log.d("Vid_Anim_Constants", "Writing to list file: file '" + paths[i] + "'");
                }
            } catch (IOException e) {
                e.printStackTrace();
                bw.close();
                return null;
            }
            try {
                bw.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

            Log.d("Vid_Anim_Constants", "Wrote list file to " + listFile.getAbsolutePath());
            return listFile.getAbsolutePath();
        } catch (Throwable t) {
            t.printStackTrace();
            return null;
        }
    }

}
