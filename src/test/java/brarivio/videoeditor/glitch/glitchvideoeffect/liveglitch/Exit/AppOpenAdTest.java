/*
 * Drives the app under Robolectric from the splash screen to the update screen, then sends that
 * screen to the background and back twice to check the app open ad cycle of the
 * Queen_AppOpenManager registered on the application. The first return must leave a loaded ad on
 * the manager. The second must have shown that ad with its content callback set, and put a new ad
 * in its place once nothing is showing. waitFor comes from AppTestBase.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import app.ads.AppOpenContentCallback;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.AppLauncher;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.AppTestBase;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SplashActivity;
import vb.a_2;

@RunWith(RobolectricTestRunner.class)
public class AppOpenAdTest extends AppTestBase {

    @Test
    public void leavingAndReturningLoadsTheAppOpenAdThenShowsItOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the application's private list of lifecycle callbacks by reflection to find the
        // manager; get() throws NoSuchElementException, failing the test, if none is a
        // Queen_AppOpenManager.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        Queen_AppOpenManager manager = (Queen_AppOpenManager) callbacks.stream()
                .filter(c -> c instanceof Queen_AppOpenManager).findFirst().get();
        AppLauncher.createProviders(app);
        ActivityController<Vid_Anim_SplashActivity> splash = Robolectric.buildActivity(Vid_Anim_SplashActivity.class).setup();
        // The splash must finish before its started intent is taken from the application's shadow,
        // because that intent is what builds the update screen.
        waitFor(splash.get()::isFinishing);
        ActivityController<Like_Ph_UpdateApp> screen =
                Robolectric.buildActivity(Like_Ph_UpdateApp.class, shadowOf(app).getNextStartedActivity()).setup();
        splash.pause().stop().destroy();
        // The first start of the app loads no ad; only a return from the background does.
        assertNull(manager.appOpenAd);

        leaveAndReturn(screen);
        a_2 ad = manager.appOpenAd;
        assertNotNull(ad);
        leaveAndReturn(screen);
        // Shown and dismissed: a fresh ad is loaded in its place.
        assertTrue(ad.contentCallbackHolder.callback instanceof AppOpenContentCallback);
        assertFalse(Queen_AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(ad, manager.appOpenAd);
    }

    /** Leaves the app from screen and comes back to it, as the system moves activities. */
    private static void leaveAndReturn(ActivityController<?> screen) {
        screen.pause().stop();
        // Advancing the main looper 700 ms while stopped lets any delayed task due in that window
        // run before the screen comes back.
        ShadowLooper.idleMainLooper(700, MILLISECONDS);
        screen.restart().resume();
        // Runs everything the return posted to the main looper, which is where the stubbed ad
        // service delivers its load result.
        ShadowLooper.idleMainLooper();
    }
}
