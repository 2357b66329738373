/*
 * Loops the editor preview: when playback ends, the same player restarts and the progress bar goes
 * back to 0 of 100 before the editor refreshes it.
 */
package app.effects;

import android.media.MediaPlayer;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final Vid_Anim_VideoEditorActivity editor;

    public PlaybackCompletionListener(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        mp.start();
        editor.progressBar.setProgress(0);
        editor.progressBar.setMax(100);
        editor.refreshProgress();
    }
}
