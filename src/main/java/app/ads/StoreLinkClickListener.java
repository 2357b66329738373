/*
 * Opens the Play Store details page for AdHelper.storeAppId through an ACTION_VIEW intent. The ID
 * is read at click time, so it must be set before the click.
 */
package app.ads;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Like_Ph_UpdateApp;

public class StoreLinkClickListener implements View.OnClickListener
{
    public final Like_Ph_UpdateApp activity;

    public StoreLinkClickListener(Like_Ph_UpdateApp activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdHelper.storeAppId)));
    }
}
