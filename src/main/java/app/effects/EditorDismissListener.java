/*
 * Dialog dismiss listener for the video editor that keeps nothing from its constructor and does
 * nothing when a dialog closes.
 */
package app.effects;

import android.content.DialogInterface;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class EditorDismissListener implements DialogInterface.OnDismissListener {
    public EditorDismissListener(Vid_Anim_VideoEditorActivity activity) {
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
    }
}
