/*
 * Shows the exported file's path, taken from the intent's EXTRA_PATH extra, and plays that file
 * with a completion listener built around the same view.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import app.effects.VideoLoopCompletionListener;

/**
 * Plays the exported video in a loop.
 */
public class Vid_Anim_SaveShareActivity extends Activity {
    /**
     * The editor puts the output path under this key when it opens this screen after a successful
     * export.
     */
    public static final String EXTRA_PATH = "path";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_anim_save_share);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        ((TextView) findViewById(R.id.saved_path)).setText(path);
        VideoView video = findViewById(R.id.saved_video);
        video.setOnCompletionListener(new VideoLoopCompletionListener(this, video));
        video.setVideoPath(path);
        video.start();
    }
}
