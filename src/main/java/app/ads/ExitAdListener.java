package app.ads;

import android.content.Intent;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Like_Ph_ThankYouActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;

import ub.c_2;

/**
 * Each outcome that moves on opens the thank-you screen and finishes the exit activity, so Back
 * does not return to it.
 */
public class ExitAdListener extends c_2
{
    public final Vid_Anim_ExitActivity activity;

    public ExitAdListener(Vid_Anim_ExitActivity activity)
    {
        this.activity = activity;
    }

    // Ad closed: move on to the thank-you screen.
    @Override
    public void G()
    {
        this.activity.startActivity(new Intent(this.activity, Like_Ph_ThankYouActivity.class));
        this.activity.finish();
    }

    // Ad failed to load: hide the dialog and move on to the thank-you screen.
    @Override
    public void b(int errorCode)
    {
        // loadingDialog must already be set before any load can fail.
        AdHelper.loadingDialog.dismiss();
        this.activity.startActivity(new Intent(this.activity, Like_Ph_ThankYouActivity.class));
        this.activity.finish();
    }

    // Ad loaded: hide the dialog and show the ad.
    @Override
    public void J()
    {
        // When adManager.a() is false nothing happens here, and the loading dialog stays on
        // screen.
        if (AdHelper.adManager.a())
        {
            AdHelper.loadingDialog.dismiss();
            AdHelper.adManager.a.d();
        }
    }
}
