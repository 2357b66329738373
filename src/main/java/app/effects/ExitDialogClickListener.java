/*
 * Dialog button listener that finishes the editor activity for any button index it gets, passing 0
 * for both transition animations so the screen closes without animation.
 */
package app.effects;

import android.content.DialogInterface;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class ExitDialogClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
        activity.overridePendingTransition(
                0,
                0);
    }

    public final Vid_Anim_VideoEditorActivity activity;

    public ExitDialogClickListener(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }
}
