/*
 * Handles a tap on an effect-list row. The row position is read from the view tag and updates the
 * list selection, and the activity's mode and subMode then decide what it means. Mode 1 with
 * subMode 0 removes, overlays or applies an effect, while other modes pick an option panel.
 */
package app.effects;

import android.view.View;
import android.view.ViewGroup;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_VideoEditorActivity;

import java.io.File;

public class ClipItemClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        // The tag must hold an Integer; a null or non-Integer tag throws here before any state
        // changes.
        int position = (int) view.getTag();
        // The item count passed along is the activity's effects list in mode 1 and this adapter's
        // own items otherwise.
        adapter.activity.effectListView.updateSelection(position, adapter.activity.mode == 1 ? adapter.activity.effects.size() : adapter.items.size(), adapter.activity.mode, adapter.activity.subMode);
        if (adapter.activity.mode == 1) {
            if (adapter.activity.subMode == 0) {
                if (position == 0) {
                    // Remove Effect
                    adapter.activity.state = 0;
                    adapter.activity.panel.setVisibility(View.GONE);
                    adapter.activity.overlayView.setVisibility(View.INVISIBLE);
                    // The tint goes too, and so does the overlay clip that the export blends.
                    adapter.activity.applyEffect(adapter.activity.effects, 0, view, container);
                    // Same cache file that overlayPath points to when an overlay effect is chosen
                    // below.
                    new File(adapter.activity.getExternalCacheDir(), Vid_Anim_VideoEditorActivity.SEGMENT_NAME).delete();
                    try {
                        if (adapter.activity.overlayController != null) {
                            adapter.activity.overlayController.release();
                            // After the overlay controller is released, resume starts again at 0
                            // and spans the whole media duration, truncated to int.
                            adapter.activity.resumePosition = 0;
                            adapter.activity.resumeDuration = (int) adapter.activity.mediaDuration;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Apply Effect
                    adapter.activity.state = 1;
                    // Positions 1 to 6 are overlay effects; any other non-zero position, such as
                    // 7, is applied directly.
                    if (position < 1 || position > 6) {
                        adapter.activity.applyEffect(adapter.activity.effects, position, view, container);
                    } else {
                        // Overlay effects: pause playback, then render the overlay clip
                        adapter.activity.hintView.setVisibility(View.GONE);
                        adapter.activity.overlayView.setVisibility(View.INVISIBLE);
                        try {
                            // Both players are paused only when both exist and are playing; only
                            // then are overlayPlaying and the play icon set.
                            if (adapter.activity.mainPlayer != null && adapter.activity.mainPlayer.isPlaying() && adapter.activity.overlayView != null && adapter.activity.overlayView.isPlaying()) {
                                try {
                                    adapter.activity.overlayView.pause();
                                    adapter.activity.mainPlayer.pause();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.activity.overlayPlaying = true;
                                adapter.activity.playButton.setImageResource(R.drawable.ic_play);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Static path built from the external cache dir plus SEGMENT_NAME, the
                        // same file the remove branch deletes.
                        Vid_Anim_VideoEditorActivity.overlayPath = adapter.activity.getExternalCacheDir() + "/" + Vid_Anim_VideoEditorActivity.SEGMENT_NAME;
                        // Overlay indexes are zero-based, so position 1 maps to 0 and position 6
                        // to 5.
                        adapter.activity.applyOverlayEffect(position - 1, view, container);
                    }
                }
            } else {
                adapter.activity.applyEffect(adapter.activity.effects, position, view, container);
            }
            adapter.activity.selectedIndex = position;
        } else {
            // Positions 0 to 4 also make the panel visible before showing the option; higher
            // positions leave its visibility as it was.
            if (position <= 4) {
                adapter.activity.panel.setVisibility(View.VISIBLE);
                adapter.activity.showOption(position);
            } else {
                adapter.activity.showOption(position);
            }
        }
    }

    public final Vid_Anim_VideoEditorActivity.EffectListAdapter adapter;
    public final ViewGroup container;

    public ClipItemClickListener(Vid_Anim_VideoEditorActivity.EffectListAdapter adapter, ViewGroup container) {
        this.adapter = adapter;
        this.container = container;
    }
}
