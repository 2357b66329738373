/*
 * Prepared-listener for the video player: when preparation finishes it wraps this listener and the
 * player in a PlayerPreparedRunnable and runs it 200 ms later through a new Handler.
 */
package app.effects;

import android.media.MediaPlayer;
import android.os.Handler;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class VideoPreparedStarter implements MediaPlayer.OnPreparedListener {

    public final Vid_Anim_VideoEditorActivity activity;

    public VideoPreparedStarter(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        new Handler().postDelayed(new PlayerPreparedRunnable(this, mediaPlayer), 200);
    }
}
