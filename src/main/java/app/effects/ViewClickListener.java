/*
 * Forwards every click it receives to the editor's onViewClicked, so one activity method handles
 * all the views this listener is set on.
 */
package app.effects;

import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class ViewClickListener implements View.OnClickListener {
    public final Vid_Anim_VideoEditorActivity editor;

    public ViewClickListener(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onClick(View view) {
        editor.onViewClicked(view);
    }
}
