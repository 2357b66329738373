/*
 * When the tooltip hides, resets the effect range to the full video. It does nothing once export
 * has moved exportState away from 0, so a range chosen before export is kept.
 */
package app.effects;

import app.media.Tooltip;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class RangeResetCallback implements Tooltip.TooltipCallback {
    public final Vid_Anim_VideoEditorActivity editor;

    public RangeResetCallback(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onHidden() {
        if (editor.exportState == 0) {
            editor.startTime = 0;
            editor.endTime = (int) editor.videoDuration;
        }
    }
}
