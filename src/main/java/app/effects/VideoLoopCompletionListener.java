/*
 * Replays the saved video: each time playback completes, the held VideoView starts again. Only the
 * view is kept; the activity argument is not stored.
 */
package app.effects;

import android.media.MediaPlayer;
import android.widget.VideoView;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SaveShareActivity;

public class VideoLoopCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoLoopCompletionListener(Vid_Anim_SaveShareActivity activity, VideoView mVideoHolder) {
        this.videoView = mVideoHolder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        videoView.start();
    }
}
