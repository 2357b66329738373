/*
 * Confirms a sound choice. After a press animation it starts a looping preview of the tapped row,
 * with no toggle-off, then records the chosen source on the activity and calls refreshPreview.
 * Online items that are not yet cached are downloaded instead, and the method returns before
 * anything is recorded.
 */
package app.effects;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.webkit.URLUtil;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.io.File;

public class MusicItemSelectListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        String localPath = "";
        Vid_Anim_VideoEditorActivity activity = adapter.activity;
        activity.pressView.startAnimation(activity.pressAnimation);
        // Any previous preview is released first, even when the same row is tapped again.
        try {
            if (adapter.activity.previewPlayer != null)
                adapter.activity.previewPlayer.release();
            adapter.activity.previewPlayer = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (adapter.activity.sourceType == 3) {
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
                    // The download path passes true and returns early, so selectedSource is not
                    // set and refreshPreview is not called on this tap.
                    adapter.activity.new DownloadTask(adapter.items.get(position).uri, adapter, true).execute();
                    adapter.selectedPosition = position;
                    return;
                }
            }

            if (adapter.activity.sourceType == 1) {
                adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, Uri.parse(adapter.items.get(position).uri));
            } else if (adapter.activity.sourceType == 3) {
                adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, Uri.parse(localPath));
            } else {
                adapter.activity.previewPlayer = MediaPlayer.create(adapter.context, adapter.items.get(position).resourceId);
            }

            adapter.activity.previewPlayer.setLooping(true);
            adapter.activity.previewPlayer.start();
            adapter.selectedPosition = position;
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This runs even if preview playback failed above, since that exception was caught; type 1
        // stores the raw URI string and type 3 the cached file path.
        if (adapter.activity.sourceType == 1) {
            adapter.activity.selectedSource = adapter.items.get(position).uri;
        } else if (adapter.activity.sourceType == 3) {
            adapter.activity.selectedSource = localPath;
        } else {
            // Resource-based items go to selectResource instead of being stored as a string.
            adapter.activity.selectResource(adapter.items.get(position).resourceId);
        }

        adapter.activity.refreshPreview();
    }

    public final Vid_Anim_VideoEditorActivity.SoundListAdapter adapter;

    public MusicItemSelectListener(Vid_Anim_VideoEditorActivity.SoundListAdapter adapter) {
        this.adapter = adapter;
    }
}
