/*
 * Receives the loaded native ad from the loader built in AdHelper.loadNativeAd, stores it in
 * AdHelper.currentNativeAd and then renders it into the given layout. The ad must be stored first,
 * because populateNativeAdView reads it from the static field.
 */
package app.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public final class NativeAdLoadedListener implements xb.k_2.a_2
{
    public final Activity activity;

    public final LinearLayout layout;

    public NativeAdLoadedListener(Activity activity, LinearLayout layout)
    {
        this.activity = activity;
        this.layout = layout;
    }

    // Native ad loaded: store it and show it in the layout.
    @Override
    public void a(xb.k_2 nativeAd)
    {
        AdHelper.currentNativeAd = nativeAd;
        AdHelper.populateNativeAdView(this.activity, this.layout);
    }
}
