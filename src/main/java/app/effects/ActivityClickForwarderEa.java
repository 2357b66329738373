/*
 * Relays clicks: the activity passed to the constructor is kept in a final field, and every
 * onClick calls its onViewClicked with the same view.
 */
package app.effects;

import android.view.View;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class ActivityClickForwarderEa implements View.OnClickListener {

    public final Vid_Anim_VideoEditorActivity activity;

    public ActivityClickForwarderEa(Vid_Anim_VideoEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.onViewClicked(view);
    }
}
