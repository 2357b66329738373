/*
 * Ad listener that, when J fires, swaps the container's content for the banner view created in
 * AdHelper.loadBannerAd; it overrides no other callback.
 */
package app.ads;

import android.widget.FrameLayout;

import ub.c_2;
import ub.h_2;

public final class BannerContainerListener extends c_2
{
    public final h_2 adView;

    public final FrameLayout layout;

    public BannerContainerListener(FrameLayout layout, h_2 adView)
    {
        this.layout = layout;
        this.adView = adView;
    }

    // Banner loaded: replace the container's content with it.
    @Override
    public void J()
    {
        this.layout.removeAllViews();
        this.layout.addView(this.adView);
    }
}
