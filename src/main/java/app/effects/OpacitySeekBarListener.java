/*
 * Turns opacity slider moves into the editor's alpha, opacity and percentage label, then reapplies
 * a layer paint to both preview views. The export later reads the same opacity value.
 */
package app.effects;

import android.graphics.Paint;
import android.graphics.PorterDuffXfermode;
import android.view.View;
import android.widget.SeekBar;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final Vid_Anim_VideoEditorActivity editor;

    public OpacitySeekBarListener(Vid_Anim_VideoEditorActivity activity) {
        this.editor = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Blend mode 1 maps the slider onto the upper half of alpha. Progress 64 gives alpha 191
        // and opacity about 0.75, yet the label reads 50% because it is measured against 128.
        if (editor.blendModeIndex == 1) {
            editor.alpha = progress + 127;
            editor.opacity = editor.alpha / 255.0F;
            editor.opacityLabel.setText("" + (int) ((progress / 128F) * 100.0) + "%");
        } else {
            editor.alpha = progress;
            editor.opacity = editor.alpha / 255.0F;
            editor.opacityLabel.setText("" + (int) (editor.opacity * 100) + "%");
        }

        // A new Paint each time keeps an earlier transfer mode from lingering when mode 4, which
        // sets none, is chosen; both views then share this one paint.
        editor.layerPaint = new Paint();
        editor.layerPaint.setAlpha(editor.alpha);
        if (editor.blendModeIndex != 4) {
            editor.layerPaint.setXfermode(new PorterDuffXfermode(Vid_Anim_VideoEditorActivity.BLEND_MODES[editor.blendModeIndex]));
        }

        editor.overlayView.setLayerType(View.LAYER_TYPE_HARDWARE, editor.layerPaint);
        editor.overlayView.setLayerPaint(editor.layerPaint);
        editor.secondaryView.setLayerType(View.LAYER_TYPE_HARDWARE, editor.layerPaint);
        editor.secondaryView.setLayerPaint(editor.layerPaint);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
