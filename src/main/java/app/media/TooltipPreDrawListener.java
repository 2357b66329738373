/*
 * Positions a tooltip once its view is about to draw. It unregisters itself, copies the view's
 * window coordinates into the tooltip's location array, marks the tooltip shown, and calls
 * position with the alignment, offsets and size given at construction.
 */
package app.media;

import android.util.Log;
import android.view.ViewTreeObserver;

/**
 * ViewTreeObserver.OnPreDrawListener to call position() method when it is allowed
 */
public class TooltipPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
        public final Tooltip tooltip;
        public final boolean alignBelow;
        public final int offsetX;
        public final int offsetY;
        public final int height;
        public final int width;

        public TooltipPreDrawListener(Tooltip tooltip, boolean alignBelow, int offsetX, int offsetY, int width, int height) {
            this.tooltip = tooltip;
            this.alignBelow = alignBelow;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            this.width = width;
            this.height = height;
        }

        @Override
        public boolean onPreDraw() {
            ViewTreeObserver observer = tooltip.view.getViewTreeObserver();
            // Removing itself first makes this run once, not on every frame.
            observer.removeOnPreDrawListener(this);

            tooltip.view.getLocationInWindow(tooltip.location);
            Log.i("Tooltip", "onPreDraw: " + tooltip.location[0] + ", " + tooltip.location[1]);

            tooltip.shown = true;
            tooltip.position(alignBelow, offsetX, offsetY, width, height);

            // Returning true lets the current frame draw.
            return true;
        }
    }
