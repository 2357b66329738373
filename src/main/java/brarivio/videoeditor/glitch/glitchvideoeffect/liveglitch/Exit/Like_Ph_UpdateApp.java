/*
 * Update prompt screen whose only wired control is the update button. Its click is handed to
 * StoreLinkClickListener.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import app.ads.StoreLinkClickListener;

import android.os.Bundle;

import android.app.Activity;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;

public class Like_Ph_UpdateApp extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.queen_exit_activity_update_app);
        // The listener receives this activity; nothing else on the screen reacts to input.
        findViewById(R.id.menu_update).setOnClickListener(new StoreLinkClickListener(this));
    }
}
