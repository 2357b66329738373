/*
 * Shows a content view in a PopupWindow next to an anchor view in two steps: show() measures the
 * content and hands that size, the side and the offsets to a pre-draw listener on the anchor, and
 * position() turns the anchor's recorded window location into the popup's place and size. hide()
 * dismisses the popup, clears shown and tells every callback. A dismissal of the showing popup,
 * including one by hide(), also reaches every callback's onDismiss through the popup's dismiss
 * listener. TooltipState ties the tooltip to the runnable that show() posts for the timed hide.
 */
package app.media;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a content view in a popup above or below an anchor view.
 */
public class Tooltip {

    /**
     * The anchor.
     */
    public final View view;
    /**
     * Holds the content view from construction; each position() sets its width and height anew.
     */
    public final PopupWindow popup;
    /**
     * The content's layout width: a fixed one is the popup's width, otherwise the content's own.
     */
    public final int width;
    /**
     * The anchor's place in its window, read at the first pre-draw after show().
     */
    public final int[] location = new int[2];
    public boolean shown;
    /**
     * Milliseconds after show() before the tooltip hides itself; 0 keeps it until hide().
     */
    public long duration;
    /**
     * Built only after view is assigned, because TooltipState copies the anchor when it is
     * constructed.
     */
    public final TooltipState state;
    /**
     * Told of each dismissal and hide. The first one drops the pending auto-hide.
     */
    public final List<TooltipCallback> callbacks = new ArrayList<>();

    public Tooltip(View anchor, View content) {
        view = anchor;
        popup = new PopupWindow(content);
        // Content without layout params counts as WRAP_CONTENT, which is negative, so show()
        // measures it unconstrained; a fixed layout width of 200 gives width 200 and an exact
        // measure of 200.
        width = content.getLayoutParams() == null ? ViewGroup.LayoutParams.WRAP_CONTENT : content.getLayoutParams().width;
        state = new TooltipState(this);
        // Added first, so it hears of each dismissal before any callback a caller adds later.
        callbacks.add(new TooltipCallbackImpl(state));
        // Passes each dismissal on to the callbacks in list order.
        popup.setOnDismissListener(() -> {
            for (TooltipCallback callback : callbacks) callback.onDismiss();
        });
    }

    /**
     * Places the popup at the anchor's next pre-draw, which invalidate() asks for, at the
     * content's measured size, measured at its fixed layout width if it has one.
     */
    public void show(boolean alignBelow, int offsetX, int offsetY) {
        View content = popup.getContentView();
        // A width of 0 or less, as WRAP_CONTENT and MATCH_PARENT are, leaves the width
        // unconstrained so the content takes its natural width; the height is always
        // unconstrained.
        content.measure(width > 0 ? View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // The size is captured now and passed on, so the popup later gets exactly this size.
        view.getViewTreeObserver().addOnPreDrawListener(new TooltipPreDrawListener(this, alignBelow, offsetX, offsetY,
                content.getMeasuredWidth(), content.getMeasuredHeight()));
        // Asks for a draw pass so the pre-draw listener runs even when the anchor had no redraw
        // pending.
        view.invalidate();
        // Each show() with a positive duration posts one more timed hide; a duration of 0 or less
        // posts none.
        if (duration > 0) view.postDelayed(state.hideRunnable, duration);
    }

    /**
     * Puts the popup's top left corner offsetX right of the anchor's left edge and offsetY below
     * the anchor's bottom edge, or, above, offsetY below the point height above the anchor's top.
     */
    public void position(boolean alignBelow, int offsetX, int offsetY, int width, int height) {
        // With location[1] = 500, an anchor height of 80 and a popup height of 120, below gives y
        // = 580 and above gives y = 380, before offsetY is added.
        int y = alignBelow ? location[1] + view.getHeight() : location[1] - height;
        popup.setWidth(width);
        popup.setHeight(height);
        // NO_GRAVITY makes x and y offsets within the anchor's window, which matches the
        // window-based location.
        popup.showAtLocation(view, Gravity.NO_GRAVITY, location[0] + offsetX, y + offsetY);
    }

    public void hide() {
        // When the popup is showing, dismissing it runs the onDismiss calls first, and onHidden
        // follows for every callback.
        popup.dismiss();
        shown = false;
        for (TooltipCallback callback : callbacks) callback.onHidden();
    }

    /**
     * The anchor is copied when this is constructed, so the tooltip's view must already be set.
     */
    public static class TooltipState {
        public final View view;
        public final Runnable hideRunnable;
        public final Tooltip tooltip;

        public TooltipState(Tooltip tooltip) {
            this.tooltip = tooltip;
            view = tooltip.view;
            hideRunnable = new TooltipRunnable(this);
        }
    }

    /**
     * Both methods do nothing by default, so an implementation overrides only the one it needs.
     */
    public interface TooltipCallback {
        default void onDismiss() {
        }

        default void onHidden() {
        }
    }
}
