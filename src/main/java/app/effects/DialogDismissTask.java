package app.effects;

import adlistener.AdListenerBase;

import app.ads.AdHelper;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class DialogDismissTask extends AdListenerBase {

    public final Vid_Anim_VideoEditorActivity activity;

    @Override
    public void onAdClosed() {
        // When an ad closes, the dialog is dismissed only if another ad is ready, and that ad is
        // then shown.
        if (AdHelper.adManager.isAdReady()) {
            activity.dialog.dismiss();
            AdHelper.adManager.adManager.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int i) {
        // A failed ad load always dismisses the dialog.
        activity.dialog.dismiss();
    }

    @Override
    public void onAdOpened() {
    }

    public DialogDismissTask(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }
}
