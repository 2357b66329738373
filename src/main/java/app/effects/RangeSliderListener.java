/*
 * Converts range slider positions into the editor's effect start and end seconds and shows them as
 * a two-digit mm:ss label.
 */
package app.effects;

import android.util.Log;
import android.widget.TextView;

import com.waynell.videorangeslider.RangeSlider;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.text.DecimalFormat;

public class RangeSliderListener implements RangeSlider.OnRangeChangeListener {
    public final Vid_Anim_VideoEditorActivity editor;
    public final TextView rangeLabel;

    public RangeSliderListener(Vid_Anim_VideoEditorActivity activity, TextView fxFrom) {
        this.editor = activity;
        this.rangeLabel = fxFrom;
    }

    @Override
    public void onRangeChange(RangeSlider rangeSlider, int left, int right) {
        // Each slider step is one fifth of the duration. Multiplying before dividing keeps
        // precision, so a 37 s video with left 2 and right 5 gives 14 and 37.
        int leftTime = (int) (editor.videoDuration * left / 5L);
        int rightTime = (int) (editor.videoDuration * right / 5L);
        Log.e("Pos=", leftTime + "   " + rightTime);
        editor.startTime = leftTime;
        editor.endTime = rightTime;

        DecimalFormat f = new DecimalFormat("00");
        // The remainder by 3600 drops whole hours, so 3725 seconds shows as 02:05.
        int startMinutes = (editor.startTime % 3600) / 60;
        int endMinutes = (editor.endTime % 3600) / 60;
        int startSeconds = (editor.startTime % 3600) % 60;
        int endSeconds = (editor.endTime % 3600) % 60;
        String startTimeText = "FX Start time-" + f.format(startMinutes) + ":" + f.format(startSeconds);
        String endTimeText = "       FX End Time-" + f.format(endMinutes) + ":" + f.format(endSeconds);
        rangeLabel.setText(startTimeText + endTimeText);
    }
}
