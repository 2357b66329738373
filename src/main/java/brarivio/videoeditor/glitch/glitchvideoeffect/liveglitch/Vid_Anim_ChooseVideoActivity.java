/*
 * Opens the system content picker for any video type when the button is tapped. The returned
 * content uri is copied into a fixed file in the app cache, and that file's path is stored in
 * MediaUtils.lastListPath, where the editor opens it from, before the editor starts. A cancelled
 * pick, a result with no data or a failed copy leaves this screen as it is. Back opens the exit
 * screen and finishes this one.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.ads.AdHelper;
import app.media.MediaUtils;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;

/**
 * Picks a video through the system picker and opens it in the editor.
 */
public class Vid_Anim_ChooseVideoActivity extends Activity {
    public static final int PICK_VIDEO = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_anim_choose_video);
        findViewById(R.id.choose_video).setOnClickListener(view -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("video/*"), PICK_VIDEO));
        AdHelper.loadBannerAd(this, findViewById(R.id.banner_frame));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this screen's own request, with a successful result and data, goes on.
        if (requestCode != PICK_VIDEO || resultCode != RESULT_OK || data == null) return;
        // The picker hands a content uri; ffmpeg and the players read a file, so it is copied.
        File video = new File(getCacheDir(), "source.mp4");
        // Every pick overwrites the same source.mp4, so the editor always gets the latest choice.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(video)) {
            in.transferTo(out);
        } catch (IOException e) {
            // After a failed copy the editor is not started and lastListPath keeps its old value.
            return;
        }
        MediaUtils.lastListPath = video.getAbsolutePath();
        startActivity(new Intent(this, Vid_Anim_VideoEditorActivity.class));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Vid_Anim_ExitActivity.class));
        finish();
    }
}
