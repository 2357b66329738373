/*
 * Plays a looping preview of a tapped sound row. Tapping the selected row again stops the preview
 * and clears the selection. Tapping another row releases the old player, resolves the audio by
 * sourceType (a URI, a cached download or a raw resource) and starts a new looping player.
 */
package app.effects;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.io.File;

public class MusicItemClickListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // selectedPosition is -1 when nothing is selected, so this branch works as a toggle-off
        // for the current row.
        if (position == adapter.selectedPosition) {
            try {
                if (adapter.activity.previewPlayer != null)
                    adapter.activity.previewPlayer.reset();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.selectedPosition = -1;
            adapter.notifyDataSetChanged();
        } else {
            try {
                if (adapter.activity.previewPlayer != null)
                    adapter.activity.previewPlayer.release();
                adapter.activity.previewPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                String localPath = "";
                if (adapter.activity.sourceType == 3) {
                    // Online items are cached under OnlineMusic in the external cache and named
                    // from the URL by guessFileName, so a later tap reuses the file.
                    String filename = URLUtil.guessFileName(adapter.items.get(position).uri, null, null);
                    File cacheDir = adapter.activity.getExternalCacheDir();
                    File folder = new File(cacheDir, "OnlineMusic");
                    if (!folder.exists()) {
                        folder.mkdir();
                    }
                    File file = new File(folder, filename);
                    if (file.exists()) {
                        localPath = file.getAbsolutePath();
                    } else {
                        // Not cached yet: the row is marked selected, a download starts with false
                        // (MusicItemSelectListener passes true), and this tap returns without
                        // playing.
                        adapter.selectedPosition = position;
                        adapter.activity.new DownloadTask(adapter.items.get(position).uri, adapter, false).execute();
                        return;
                    }
                }

                // sourceType 1 plays the item's URI, 3 the cached local file, and any other value
                // the item's raw resource id.
                if (adapter.activity.sourceType == 1) {
                    adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, Uri.parse(adapter.items.get(position).uri));
                } else if (adapter.activity.sourceType == 3) {
                    adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, Uri.parse(localPath));
                } else {
                    adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, adapter.items.get(position).resourceId);
                }

                // The preview loops until a later tap resets or releases the player.
                adapter.activity.previewPlayer.setLooping(true);
                // If MediaPlayer.create returned null, these calls throw and the catch leaves
                // selectedPosition at its earlier value.
                adapter.activity.previewPlayer.start();
                adapter.selectedPosition = position;
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final Vid_Anim_VideoEditorActivity.SoundListAdapter adapter;

    public MusicItemClickListener(Vid_Anim_VideoEditorActivity.SoundListAdapter adapter) {
        this.adapter = adapter;
    }
}
