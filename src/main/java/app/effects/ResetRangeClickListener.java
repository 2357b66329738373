/*
 * Click handler that hides the playback control and sets the effect range back to the whole video.
 * Unlike RangeResetCallback, it does this even while exportState is nonzero.
 */
package app.effects;

import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class ResetRangeClickListener implements View.OnClickListener {
    public final Vid_Anim_VideoEditorActivity editor;

    public ResetRangeClickListener(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onClick(View view) {
        editor.playbackControl.hide();
        editor.startTime = 0;
        editor.endTime = (int) editor.videoDuration;
    }
}
