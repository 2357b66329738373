/*
 * Holds the app's ad unit IDs and shared ad state as static fields, and offers helpers to load a
 * banner, load and render a native ad, and check connectivity. Banner and native loads are
 * asynchronous. loadBannerAd hands the view to BannerContainerListener, which fills the container
 * once the load ends. loadNativeAd registers NativeAdLoadedListener, which stores the ad in
 * currentNativeAd and then calls populateNativeAdView. The ID fields start empty and are read when
 * a load starts, so they must be set first.
 */
package app.ads;

import Wb._a_2;
import Wb._la;
import Wb.hf;
import Wb.kma;
import Wb.lc_2;
import Wb.pna;
import Wb.uc_2;
import Wb.ula;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;

import ia.O_2;

import ub.c_2;
import ub.e_2;
import ub.f_2;
import ub.g_2;
import ub.h_2;
import ub.m_2;
import ub.s_2;

public class AdHelper
{
    /**
     * Shared with ExitAdListener, which reads it when its ad loads.
     */
    public static m_2 adManager;

    public static boolean adDisplayed;
    public static String bannerAdUnitId = "";
    /**
     * Written by NativeAdLoadedListener and read by populateNativeAdView; it stays null until the
     * first native ad loads.
     */
    public static xb.k_2 currentNativeAd = null;
    public static String fallbackAdId = "";
    public static String interstitialAdUnitId = "";
    public static String appOpenAdUnitId = "";
    /**
     * ExitAdListener dismisses this dialog on load or on failure, so it must be non-null by then.
     */
    public static ProgressDialog loadingDialog;
    public static String nativeAdUnitId = "";
    public static String storeAppId = "";

    /**
     * Creates a banner view for bannerAdUnitId, sizes it to the container's width in dp and starts
     * a load; the container changes only when BannerContainerListener gets its loaded callback.
     */
    public static void loadBannerAd(Activity activity, FrameLayout container) {
        pna.c().a(activity, null, new EmptyInitListener());
        final h_2 adView = new h_2(activity);
        adView.setAdUnitId(bannerAdUnitId);
        adView.setAdListener(new BannerContainerListener(container, adView));

        final Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The display density is the px-per-dp factor used below.
        float density = outMetrics.density;
        // Before layout the container's width is 0, so the full screen width is used instead; for
        // example 1080 px at density 2.75 gives 392.7, which the int cast truncates to 392 dp.
        final float containerWidth = container.getWidth();
        final float adWidth = containerWidth == 0.f ? outMetrics.widthPixels : containerWidth;
        final int adWidthDp = (int) (adWidth / density);
        adView.setAdSize(g_2.a(activity, adWidthDp));

        f_2 request = new f_2(new f_2.a_2());
        adView.a(request);
    }

    /**
     * Inflates the native ad layout, binds its asset views, fills them from currentNativeAd and
     * puts the result into the container. currentNativeAd must be non-null, since its getters are
     * called directly.
     */
    public static void populateNativeAdView( Activity activity, LinearLayout container) {
        final UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(
                R.layout.native_ad_layout, null);

        // Local copy, so a new ad stored in the static field during this call cannot mix two ads
        // in one view.
        final xb.k_2 currentNativeAd = AdHelper.currentNativeAd;

        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.primary));
        adView.setBodyView(adView.findViewById(R.id.body));
        adView.setCallToActionView(adView.findViewById(R.id.cta));
        adView.setIconView(adView.findViewById(R.id.icon));
        adView.setPriceView(adView.findViewById(R.id.price));
        adView.setStarRatingView(adView.findViewById(R.id.rating_bar));
        adView.setStoreView(adView.findViewById(R.id.store));
        adView.setAdvertiserView(adView.findViewById(R.id.advertiser));

        ((TextView) adView.getHeadlineView()).setText(currentNativeAd.d());

        // A missing optional field is INVISIBLE and keeps its space, while the icon is GONE and
        // frees its space.
        if (currentNativeAd.b() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(currentNativeAd.b());
        }

        if (currentNativeAd.c() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(currentNativeAd.c());
        }

        // The icon is read through a cast to lc_2, so the ad must be an lc_2 or a
        // ClassCastException is thrown.
        if ((((lc_2) currentNativeAd).c) == null) {
            adView.getIconView().setVisibility(View.GONE);

        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((lc_2) currentNativeAd).c.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (currentNativeAd.e() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(currentNativeAd.e());
        }

        if (currentNativeAd.g() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(currentNativeAd.g());
        }

        if (currentNativeAd.f() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(currentNativeAd.f().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (currentNativeAd.a() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(currentNativeAd.a());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Registered only after every asset view has been bound and filled.
        adView.setNativeAd(currentNativeAd);

        final s_2 vc = currentNativeAd.h();

        if (vc.a()) {
            vc.a(new EmptyVideoCallback());
        }

        // Clears any earlier ad, so repeated loads replace the old view instead of stacking views.
        container.removeAllViews();
        container.addView(adView);
    }

    /**
     * Builds a native ad loader for nativeAdUnitId with NativeAdLoadedListener, EmptyAdListener
     * and default options, then requests one ad. A RemoteException while adding the listeners or
     * the options is logged and skipped, but one while building the loader stops the method before
     * any request is made.
     */
    public static void loadNativeAd(Activity activity, LinearLayout container) {
        final String adUnitId = nativeAdUnitId;

        O_2.a(activity, "context cannot be null");
        kma builder = _la.a.c.a(activity, adUnitId, new hf());

        final NativeAdLoadedListener loadedListener = new NativeAdLoadedListener(activity, container);
        try {
            builder.a(new uc_2(loadedListener));
        } catch (RemoteException e) {
            O_2.d("Failed to add google native ad listener", e);
        }
        c_2 listener = new EmptyAdListener();
        try {
            builder.b(new ula(listener));
        } catch (RemoteException e) {
            O_2.d("Failed to set AdListener.", e);
        }

        xb.d_2 options = new xb.d_2.a_2().a();
        try {
            builder.a(new _a_2(options));
        } catch (RemoteException e) {
            O_2.d("Failed to specify native ad options", e);
        }

        e_2 loader;
        try {
            loader = new e_2(activity, builder.Na());
        } catch (RemoteException e) {
            O_2.c("Failed to build AdLoader.", e);
            // Without a loader nothing can be requested, so the method ends here.
            return;
        }

        f_2 request = new f_2(new f_2.a_2());
        loader.a(request);
    }

    /**
     * Returns false when there is no active network, because getActiveNetworkInfo then returns
     * null; otherwise returns whether that network is connected.
     */
    public static boolean isNetworkAvailable(Context context)
    {
        ConnectivityManager manager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return (info != null) && (info.isConnected());
    }
}
