package app.effects;

import ub.c_2;

import app.ads.AdHelper;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class DialogDismissTask extends c_2 {

    public final Vid_Anim_VideoEditorActivity activity;

    @Override
    public void J() {
        // When the ad has loaded and is still ready, the dialog is dismissed and the ad is shown.
        if (AdHelper.adManager.a()) {
            activity.dialog.dismiss();
            AdHelper.adManager.a.d();
        }
    }

    @Override
    public void b(int i) {
        // A failed ad load always dismisses the dialog.
        activity.dialog.dismiss();
    }

    @Override
    public void I() {
    }

    public DialogDismissTask(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }
}
