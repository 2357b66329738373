package app.media;

/**
 * Hides the tooltip of the TooltipState given at construction.
 */
public class TooltipRunnable implements Runnable {

    public final Tooltip.TooltipState state;

    public TooltipRunnable(Tooltip.TooltipState state) {
        this.state = state;
    }

    @Override
    public void run() {
        state.tooltip.hide();
    }
}
