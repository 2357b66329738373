package app.effects;

import android.view.View;
import android.view.ViewGroup;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.io.File;

/**
 * Handles taps on effect list items. Each item view's tag must hold its Integer position, or the
 * cast fails.
 */
public class ClipItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        // The selection count is the effects list size in mode 1, and the adapter's own item count
        // otherwise.
        itemHolder.activity.effectListView.updateSelection(position, itemHolder.activity.mode == 1 ? itemHolder.activity.effects.size() : itemHolder.items.size(), itemHolder.activity.mode, itemHolder.activity.subMode);
        if (itemHolder.activity.mode == 1) {
            if (itemHolder.activity.subMode == 0) {
                // In mode 1 with subMode 0, position 0 clears the effect, positions 1 to 6 take
                // the overlay path, and any other position applies directly.
                if (position == 0) {
                    // Remove Effect
                    itemHolder.activity.state = 0;
                    itemHolder.activity.panel.setVisibility(View.GONE);
                    itemHolder.activity.overlayView.setVisibility(View.INVISIBLE);
                    // The tint goes too, and so does the overlay clip that the export blends.
                    itemHolder.activity.applyEffect(itemHolder.activity.effects, 0, view, container);
                    new File(itemHolder.activity.getExternalCacheDir(), Vid_Anim_VideoEditorActivity.SEGMENT_NAME).delete();
                    try {
                        if (itemHolder.activity.overlayController != null) {
                            itemHolder.activity.overlayController.release();
                            // Once the overlay is released, the resume point returns to the start
                            // and spans the whole media duration.
                            itemHolder.activity.resumePosition = 0;
                            itemHolder.activity.resumeDuration = (int) itemHolder.activity.mediaDuration;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Apply Effect
                    itemHolder.activity.state = 1;
                    if (position < 1 || position > 6) {
                        itemHolder.activity.applyEffect(itemHolder.activity.effects, position, view, container);
                    } else {
                        // Overlay effects: pause playback, then render the overlay clip
                        itemHolder.activity.hintView.setVisibility(View.GONE);
                        itemHolder.activity.overlayView.setVisibility(View.INVISIBLE);
                        try {
                            // Pauses only when both the main player and the overlay view are
                            // playing. Otherwise the playback state stays as it is.
                            if (itemHolder.activity.mainPlayer != null && itemHolder.activity.mainPlayer.isPlaying() && itemHolder.activity.overlayView != null && itemHolder.activity.overlayView.isPlaying()) {
                                try {
                                    itemHolder.activity.overlayView.pause();
                                    itemHolder.activity.mainPlayer.pause();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                itemHolder.activity.overlayPlaying = true;
                                itemHolder.activity.playButton.setImageResource(R.drawable.ic_play);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Vid_Anim_VideoEditorActivity.overlayPath = itemHolder.activity.getExternalCacheDir() + "/" + Vid_Anim_VideoEditorActivity.SEGMENT_NAME;
                        // The overlay index is zero-based: position 1 maps to 0 and position 6
                        // maps to 5.
                        itemHolder.activity.applyOverlayEffect(position - 1, view, container);
                    }
                }
            } else {
                itemHolder.activity.applyEffect(itemHolder.activity.effects, position, view, container);
            }
            itemHolder.activity.selectedIndex = position;
        } else {
            // Outside mode 1, positions up to 4 also make the panel visible before showing the
            // option.
            if (position <= 4) {
                itemHolder.activity.panel.setVisibility(View.VISIBLE);
                itemHolder.activity.showOption(position);
            } else {
                itemHolder.activity.showOption(position);
            }
        }
    }

    public final Vid_Anim_VideoEditorActivity.EffectListAdapter itemHolder;
    public final ViewGroup container;

    public ClipItemClickListener(Vid_Anim_VideoEditorActivity.EffectListAdapter adapter, ViewGroup container) {
        this.itemHolder = adapter;
        this.container = container;
    }
}
