/*
 * Like MusicPreparedStarter except for timing: once the player is prepared, overlayPlaying is
 * cleared, the pause icon is shown and start is posted 500 ms later.
 */
package app.effects;

import android.media.MediaPlayer;
import android.os.Handler;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class MusicPreparedStarterLong implements MediaPlayer.OnPreparedListener {
    public final Vid_Anim_VideoEditorActivity.FFmpegTask task;

    public MusicPreparedStarterLong(Vid_Anim_VideoEditorActivity.FFmpegTask task) {
        this.task = task;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        task.activity.overlayPlaying = false;
        task.activity.playButton.setImageResource(R.drawable.ic_pause);
        // LongDelayedPlayerStart only calls start, so the 500 ms delay is the whole difference
        // from MusicPreparedStarter's 200 ms.
        new Handler().postDelayed(new LongDelayedPlayerStart(this, mediaPlayer), 500);
    }
}
