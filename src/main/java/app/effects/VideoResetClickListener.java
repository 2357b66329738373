package app.effects;

import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

/**
 * Plays the click animation and stops the sound preview by resetting its player, if one exists.
 * After reset, the player has to be set up again before it can play. The sound list's selection
 * is cleared too.
 */
public class VideoResetClickListener implements View.OnClickListener
{
    public final Vid_Anim_VideoEditorActivity activity;

    public VideoResetClickListener(Vid_Anim_VideoEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        this.activity.animatedView.startAnimation(this.activity.clickAnimation);

        if(this.activity.previewPlayer != null)
            this.activity.previewPlayer.reset();
        this.activity.soundAdapter.selectedPosition = -1;
        this.activity.soundAdapter.notifyDataSetChanged();
    }
}
