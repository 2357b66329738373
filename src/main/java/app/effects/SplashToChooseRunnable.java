/*
 * Opens the video chooser and finishes the splash activity, so pressing Back in the chooser does
 * not return to the splash screen.
 */
package app.effects;

import android.content.Intent;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_ChooseVideoActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SplashActivity;

public class SplashToChooseRunnable implements Runnable {
    public final Vid_Anim_SplashActivity activity;

    public SplashToChooseRunnable(Vid_Anim_SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, Vid_Anim_ChooseVideoActivity.class));
        activity.finish();
    }
}
