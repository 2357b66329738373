/*
 * Exit-button handler that asks the exit activity to load an ad when a network is available.
 * Without a network it goes straight to Like_Ph_ThankYouActivity and finishes the exit screen.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Like_Ph_ThankYouActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;

public class ExitButtonClickListener implements View.OnClickListener
{
    public final Vid_Anim_ExitActivity activity;

    public ExitButtonClickListener(Vid_Anim_ExitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        if (AdHelper.isNetworkAvailable(this.activity))
        {
            this.activity.loadAd();
            // The return skips the offline path, so only one of the two branches ever runs per
            // click.
            return;
        }
        this.activity.startActivity(new Intent(this.activity, Like_Ph_ThankYouActivity.class));
        this.activity.finish();
    }
}
