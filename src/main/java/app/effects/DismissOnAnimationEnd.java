/*
 * Animation listener that closes a dialog: onAnimationEnd dismisses the dialog passed in, so the
 * dialog stays up while its animation plays, and the start and repeat callbacks do nothing.
 */
package app.effects;

import android.app.Dialog;
import android.view.animation.Animation;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class DismissOnAnimationEnd implements Animation.AnimationListener
{
    public final Dialog dialog;

    public DismissOnAnimationEnd(Vid_Anim_VideoEditorActivity activity, Dialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void onAnimationStart(Animation animation)
    {

    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        dialog.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {

    }
}
