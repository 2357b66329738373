package app.effects;

import app.ads.AdHelper;

import android.content.Intent;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_ChooseVideoActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SplashActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Like_Ph_UpdateApp;

import ub.c_2;

/**
 * Every outcome except J leaves the splash for the video chooser.
 */
public class SplashAdListener extends c_2 {
    public final Vid_Anim_SplashActivity splashActivity;

    public SplashAdListener(Vid_Anim_SplashActivity activity) {
        this.splashActivity = activity;
    }

    /**
     * b and G take the same path: open the chooser, with the update screen over it when the
     * settings name an app to update to, and finish the splash.
     */
    @Override
    public void b(int errorCode) {
        G();
    }

    @Override
    public void G() {
        splashActivity.startActivity(new Intent(splashActivity, Vid_Anim_ChooseVideoActivity.class));
        if (!AdHelper.storeAppId.isEmpty()) splashActivity.startActivity(new Intent(splashActivity, Like_Ph_UpdateApp.class));
        splashActivity.finish();
    }

    @Override
    public void J() {
        // The interstitial is shown only once it reports loaded.
        if (AdHelper.adManager.a()) {
            AdHelper.adManager.a.d();
        }
    }
}
