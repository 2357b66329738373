/*
 * Click handler on the exit screen that opens Vid_Anim_ChooseVideoActivity and then finishes the
 * exit activity. Because the exit activity is finished, pressing Back in the chooser does not
 * return to it.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_ChooseVideoActivity;

public class ChooseVideoClickListener implements View.OnClickListener
{
    public final Vid_Anim_ExitActivity activity;

    public ChooseVideoClickListener(Vid_Anim_ExitActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.startActivity(new Intent(this.activity, Vid_Anim_ChooseVideoActivity.class));
        this.activity.finish();
    }
}
