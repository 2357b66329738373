package app.media;

/**
 * Keeps the TooltipState given at construction.
 */
public class TooltipRunnable implements Runnable {

    public final Tooltip.TooltipState state;

    public TooltipRunnable(Tooltip.TooltipState state) {
        this.state = state;
    }

    @Override
    public void run() {
        Tooltip tooltip = state.tooltip;
        tooltip.hide();
    }
}
