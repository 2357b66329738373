package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ads.AdHelper;
import app.ads.AppOpenContentCallback;
import ub.m_2;
import vb.a_2;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest {

    @Test
    public void loadedAdShowsWhenTheAppReturnsToTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof Queen_Application);
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        Queen_AppOpenManager manager = (Queen_AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof Queen_AppOpenManager).findFirst().get();
        Robolectric.buildActivity(Like_Ph_UpdateApp.class).setup();
        AdHelper.adManager = new m_2(app);
        AdHelper.fallbackAdId = "app-open";
        manager.loadAd();
        ShadowLooper.idleMainLooper();
        a_2 ad = manager.appOpenAd;
        assertNotNull(ad);

        LifecycleRegistry process = (LifecycleRegistry) ProcessLifecycleOwner.get().getLifecycle();
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        process.handleLifecycleEvent(Lifecycle.Event.ON_START);
        assertTrue(ad.contentCallbackHolder.callback instanceof AppOpenContentCallback);
        ShadowLooper.idleMainLooper();
        // Shown and dismissed: a fresh ad is loaded in its place.
        assertFalse(Queen_AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        AdHelper.fallbackAdId = "";
    }
}
