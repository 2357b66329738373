/*
 * Checks MediaUtils under Robolectric: the text of the list files, clearing the cache folder with
 * one media-scan broadcast per entry, the connectivity check, and a dialog that only its button
 * closes.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilsTest {
    final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void listFilesHoldOneLineAPath() throws Exception {
        String[] paths = {"/a.mp4", "/b c.mp4"};
        // Each path becomes the word file, a space, and the path in single quotes, ending in a
        // newline; the space in /b c.mp4 stays unescaped inside the quotes.
        String expected = "file '/a.mp4'\nfile '/b c.mp4'\n";
        // Both writers must produce the same text, and each returns the path of the file it wrote.
        assertEquals(expected, Files.readString(Path.of(MediaUtils.writeListFile(app, paths))));
        assertEquals(expected, Files.readString(Path.of(MediaUtils.writeTempListFile(paths))));
    }

    @Test
    public void clearGlitchCacheDeletesDirectEntriesAndScansEach() throws Exception {
        File folder = new File(app.getExternalCacheDir(), "GlitchFx");
        File sub = new File(folder, "sub");
        assertTrue(sub.mkdirs());
        assertTrue(new File(folder, "a.mp4").createNewFile());
        assertTrue(new File(sub, "b.mp4").createNewFile());
        // The folder now holds two direct entries, a.mp4 and sub, and b.mp4 lies one level down
        // inside sub.
        MediaUtils.clearGlitchCache(app);
        assertFalse(new File(folder, "a.mp4").exists());
        // A folder with entries is not recursed into, so it stays.
        assertTrue(new File(sub, "b.mp4").exists());
        List<Intent> scans = shadowOf(app).getBroadcastIntents();
        // One scan per direct entry: a.mp4 and sub make two, and b.mp4 makes none because the
        // folder is not walked.
        assertEquals(2, scans.size());
        for (Intent scan : scans) {
            assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
            // Each scan's data URI must point at a direct child of the cleared folder.
            assertEquals(folder.getPath(), new File(scan.getData().getPath()).getParent());
        }
    }

    @Test
    public void isNetworkConnectedFollowsNetworkState() {
        assertTrue(MediaUtils.isNetworkConnected(app));
        // Mobile is the one connected network by default.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_MOBILE,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        // With the only connected network now disconnected, the check has to return false.
        assertFalse(MediaUtils.isNetworkConnected(app));
    }

    @Test
    public void dialogIsNotCancelableAndItsButtonDismissesIt() {
        AlertDialog dialog = MediaUtils.createDialog(app, "message", "title", "OK");
        dialog.show();
        // A back press is ignored because the dialog is not cancelable.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The button's dismissal is handled through the main looper, so the looper is idled before
        // the check.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
    }
}
