/*
 * Drives a Tooltip anchored to a 100 by 30 view, with content at least 40 by 10, inside a real
 * activity. It checks where the popup lands above and below the anchor, an explicit hide, a timed
 * hide, and that dismissing the popup directly cancels the timer without reporting hidden.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TooltipTest {
    /**
     * Records each onHidden call so the tests can count them.
     */
    final List<String> events = new ArrayList<>();
    View anchor;
    Tooltip tooltip;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        anchor = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(100, 30);
        // The margins move the anchor away from the root's corner, so its window location is not
        // zero.
        params.setMargins(20, 200, 0, 0);
        root.addView(anchor, params);
        activity.setContentView(root);
        View content = new View(activity);
        content.setMinimumWidth(40);
        content.setMinimumHeight(10);
        tooltip = new Tooltip(anchor, content);
        tooltip.callbacks.add(new Tooltip.TooltipCallback() {
            @Override
            public void onHidden() {
                events.add("hidden");
            }
        });
        // Lets the pending layout run so the anchor has its size and window location before any
        // show.
        ShadowLooper.idleMainLooper();
    }

    void showAndDraw(boolean alignBelow) {
        tooltip.show(alignBelow, 5, 7);
        // Robolectric draws no frame, so the frame's pre-draw is dispatched here.
        anchor.getViewTreeObserver().dispatchOnPreDraw();
    }

    WindowManager.LayoutParams popupParams() {
        return (WindowManager.LayoutParams) tooltip.popup.getContentView().getRootView().getLayoutParams();
    }

    @Test
    public void showsBelowAndAboveTheAnchorAtItsOffsets() {
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        showAndDraw(true);
        assertTrue(tooltip.shown);
        assertEquals(at[0] + 5, popupParams().x);
        // Below the anchor, y is the anchor's top plus its 30 pixel height plus the y offset 7,
        // which is at[1] + 37.
        assertEquals(at[1] + 30 + 7, popupParams().y);
        tooltip.hide();
        showAndDraw(false);
        assertEquals(at[0] + 5, popupParams().x);
        // Above the anchor, y is its top minus the content's 10 pixel height plus 7, which is
        // at[1] - 3; x is at[0] + 5 in both cases.
        assertEquals(at[1] - 10 + 7, popupParams().y);
        // The popup takes the content's minimum width.
        assertEquals(40, popupParams().width);
    }

    @Test
    public void hideDismissesAndReachesOnHidden() {
        showAndDraw(true);
        tooltip.hide();
        assertFalse(tooltip.popup.isShowing());
        assertFalse(tooltip.shown);
        // Exactly one hidden event, so a hide reports once.
        assertEquals(List.of("hidden"), events);
    }

    @Test
    public void durationHidesTheTooltip() {
        tooltip.duration = 1000;
        showAndDraw(true);
        // The hide posted for a duration of 1000 runs once the looper has advanced 1000 ms.
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        assertFalse(tooltip.popup.isShowing());
        assertEquals(List.of("hidden"), events);
    }

    @Test
    public void dismissalRemovesThePendingHide() {
        tooltip.duration = 1000;
        showAndDraw(true);
        tooltip.popup.dismiss();
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        // No event at all: dismissing the popup removes the posted hide and does not call onHidden
        // either.
        assertEquals(List.of(), events);
    }
}
