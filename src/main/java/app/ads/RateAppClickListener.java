/*
 * Opens the Play Store details page for this app through an ACTION_VIEW intent, building the URL
 * from the activity's package name. The exit activity is not finished and stays open.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;

public class RateAppClickListener implements View.OnClickListener
{
    public final Vid_Anim_ExitActivity activity;

    public RateAppClickListener(Vid_Anim_ExitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + this.activity.getPackageName())));
    }
}
