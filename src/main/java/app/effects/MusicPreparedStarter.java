/*
 * Prepared-listener that clears overlayPlaying, switches the play button to the pause icon, and
 * starts the player 200 ms later.
 */
package app.effects;

import android.media.MediaPlayer;
import android.os.Handler;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class MusicPreparedStarter implements MediaPlayer.OnPreparedListener {
    public final Vid_Anim_VideoEditorActivity.FFmpegTask task;

    public MusicPreparedStarter(Vid_Anim_VideoEditorActivity.FFmpegTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        task.activity.overlayPlaying = false;
        task.activity.playButton.setImageResource(R.drawable.ic_pause);
        // The Handler uses the looper of the thread running onPrepared, and DelayedPlayerStart
        // only calls start on this player.
        new Handler().postDelayed(new DelayedPlayerStart(this, mediaPlayer), 200);
    }
}
