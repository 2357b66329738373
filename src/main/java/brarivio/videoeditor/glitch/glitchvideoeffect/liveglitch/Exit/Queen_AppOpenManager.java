package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import app.ads.AdHelper;
import app.ads.AppOpenContentCallback;
import app.ads.AppOpenLoadCallback;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import advertising.AdLoadCallbackBinder;
import advertising.AdRequestFactory;
import advertising.AdService;
import advertising.AdServices;
import advertising.AdSizeSpec;
import advertising.AdapterCreator;
import advertising.OrientationOption;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import ia.O_2;

import java.util.Date;

import ub.f_2;
import vb.a_2;

/**
 * Tracks the foreground activity through activity callbacks and tries to show an app open ad each
 * time the whole process returns to the foreground.
 */
public class Queen_AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    public a_2.a_3 loadCallback;
    public a_2 appOpenAd = null;
    /**
     * Static, so every instance shares it; showAdIfAvailable refuses to show while it is true.
     */
    public static boolean isShowingAd = false;
    /**
     * Keep track of the time an app open ad is loaded to ensure you don't show an expired ad.
     */
    public long loadTime = 0;
    /**
     * Application whose activities are tracked.
     */
    public final Queen_Application application;

    /**
     * Current activity that's in the foreground. Used to show the app open ad.
     */
    public Activity currentActivity;

    /**
     * Constructor for Queen_AppOpenManager.
     *
     * @param application Application on which the AppOpenManager gets instantiated
     *                    <p>
     *                    This constructor registers {@link Queen_AppOpenManager} as an ActivityLifecycleCallback from
     *                    the application and a {@link LifecycleObserver} from the ProcessLifecycleOwner.
     */
    public Queen_AppOpenManager(Queen_Application application) {
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad.
     */
    public void loadAd() {
        // A fresh ad is already held, so no new request is made; a stale ad falls through and is
        // replaced.
        if (isAdAvailable()) {
            return;
        }

        // Each request gets a new callback bound to this manager.
        loadCallback = new AppOpenLoadCallback(this);

        f_2.a_2 requestBuilder = new f_2.a_2();
        requestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        f_2 request = new f_2(requestBuilder);

        String adUnitId = AdHelper.fallbackAdId;
        // Both checks run before any service is created, so a null context or ad unit id fails
        // before the request starts.
        O_2.a(application, "Context cannot be null.");
        O_2.a(adUnitId, "adUnitId cannot be null.");
        AdapterCreator adapterCreator = new AdapterCreator();
        try {
            AdSizeSpec adSize = AdSizeSpec.appOpen();
            AdService adService = AdServices.instance.managerFactory.create(application, adSize, adUnitId, adapterCreator);
            adService.setOrientation(new OrientationOption(1));
            adService.setLoadCallback(new AdLoadCallbackBinder(loadCallback, adUnitId));
            adService.loadAd(AdRequestFactory.create(application, request));
        } catch (RemoteException e) {
            O_2.c("#007 Could not call remote method.", e);
        }
    }

    /**
     * Utility method that checks if ad exists and can be shown.
     */
    public boolean isAdAvailable() {
        // 1000 * 3600 * 4 = 14,400,000 ms, which is 4 hours and fits in an int. With loadTime
        // still 0 the difference is far larger, so the check is false.
        boolean wasLoadTimeLessThanNHoursAgo = (new Date().getTime() - loadTime) < (1000 * 3600 * 4);
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo;
    }

    /**
     * Show the ad if one isn't already showing.
     */
    public void showAdIfAvailable() {

        // The app open ad is skipped while an interstitial is ready or loaded, so the two full
        // screen ads never compete. Every other case, including an ad already showing, falls
        // through to loadAd, which returns early when a fresh ad is held.
        if (!isShowingAd && isAdAvailable() &&
                !AdHelper.adManager.a()) {

            AppOpenContentCallback fullScreenContentCallback =
                    new AppOpenContentCallback(this);

            appOpenAd.contentCallbackHolder.callback = fullScreenContentCallback;
            appOpenAd.show(currentActivity);

        } else {

            loadAd();
        }

    }

    /**
     * A process level ON_START fires once when the app comes to the foreground, not on every
     * activity switch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        showAdIfAvailable();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The most recently started or resumed activity is the one the ad is shown on.
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Any destroyed activity clears the target until the next start or resume sets it again.
        currentActivity = null;
    }
}
