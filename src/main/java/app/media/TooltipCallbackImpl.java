/*
 * When the tooltip is dismissed, removes its pending hide runnable from the view so it no longer
 * fires.
 */
package app.media;

public class TooltipCallbackImpl implements Tooltip.TooltipCallback {

    public final Tooltip.TooltipState state;

    public TooltipCallbackImpl(Tooltip.TooltipState state) {
        this.state = state;
    }

    @Override
    public void onDismiss() {
        state.view.removeCallbacks(state.hideRunnable);
    }
}
