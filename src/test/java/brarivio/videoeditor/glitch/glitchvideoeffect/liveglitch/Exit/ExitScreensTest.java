/*
 * Checks Vid_Anim_ExitActivity's three buttons, its double back press and its native ad frame,
 * plus the timed thank-you screen and the update screen's store link, each on a freshly built
 * activity. Ad unit ids and the store app id are static fields on AdHelper, so a test sets the one
 * it needs before building its screen. The intent each action starts is read back from the
 * activity's shadow and compared by class name or store link.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdHelper;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.R;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_ChooseVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class ExitScreensTest {

    /**
     * setup() creates, starts and resumes a new exit screen for each test, so no activity state is
     * shared between tests.
     */
    private Vid_Anim_ExitActivity exitScreen() {
        return Robolectric.buildActivity(Vid_Anim_ExitActivity.class).setup().get();
    }

    private static void assertStarted(Activity activity, Class<?> screen) {
        // Takes the next started intent off the shadow's queue, so each call consumes it; a
        // NullPointerException fails the test if nothing was started.
        assertEquals(screen.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void assertOpensStorePage(Activity activity, String id) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + id, intent.getDataString());
    }

    @Test
    public void exitOnlineShowsTheInterstitialThenThanks() {
        // The id is set before the screen is built so the screen already sees it when it is
        // created.
        AdHelper.interstitialAdUnitId = "interstitial";
        Vid_Anim_ExitActivity activity = exitScreen();
        activity.findViewById(R.id.exit_ll1_tv).performClick();
        // Right after the click a dialog is up and nothing has started; the thank-you screen waits
        // for the queued work that the next idle runs.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(AdHelper.adManager.a());
        assertStarted(activity, Like_Ph_ThankYouActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void exitOfflineGoesStraightToThanks() {
        Vid_Anim_ExitActivity activity = exitScreen();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline, so the same click must start the
        // thank-you screen at once, with no dialog.
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.exit_ll1_tv).performClick();
        assertStarted(activity, Like_Ph_ThankYouActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAndChooseVideo() {
        Vid_Anim_ExitActivity activity = exitScreen();
        activity.findViewById(R.id.exit_ll2_tv).performClick();
        assertOpensStorePage(activity, activity.getPackageName());
        // Rating opens the store page of this app's own package and leaves the exit screen open,
        // while choosing a video finishes it.
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.exit_ll3_tv).performClick();
        assertStarted(activity, Vid_Anim_ChooseVideoActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() {
        Vid_Anim_ExitActivity activity = exitScreen();
        activity.onBackPressed();
        assertEquals("Press Again To Exit", ShadowToast.getTextOfLatestToast());
        // Worked timing: the first press shows the toast; 3000 ms later the second press counts as
        // a new first press, so nothing starts, meaning a gap of exactly 3000 ms is already too
        // long; the third press comes with no time passed and exits.
        ShadowLooper.idleMainLooper(3000, MILLISECONDS);
        activity.onBackPressed();
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.onBackPressed();
        assertStarted(activity, Like_Ph_ThankYouActivity.class);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nativeAdFillsTheAdFrame() {
        AdHelper.nativeAdUnitId = "native";
        Vid_Anim_ExitActivity activity = exitScreen();
        // The load answers while setup() idles the main looper.
        LinearLayout frame = activity.findViewById(R.id.ad_frameL);
        UnifiedNativeAdView adView = (UnifiedNativeAdView) frame.getChildAt(0);
        // Both views must show the text of the ad AdHelper keeps as current, which proves the view
        // was bound to that same ad.
        assertEquals(AdHelper.currentNativeAd.d(), ((TextView) adView.getHeadlineView()).getText().toString());
        assertEquals(AdHelper.currentNativeAd.c(), ((TextView) adView.getCallToActionView()).getText().toString());
    }

    @Test
    public void thankYouScreenFinishesAfterTwoAndAHalfSeconds() {
        Like_Ph_ThankYouActivity activity = Robolectric.buildActivity(Like_Ph_ThankYouActivity.class).create().get();
        // 2499 ms then 1 ms pins the finish to exactly 2500 ms after create: one millisecond
        // short, the screen must still be open.
        ShadowLooper.idleMainLooper(2499, MILLISECONDS);
        assertFalse(activity.isFinishing());
        ShadowLooper.idleMainLooper(1, MILLISECONDS);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateOpensTheStorePageOfTheStoreAppId() {
        // An id that differs from the test package shows the update screen links to
        // AdHelper.storeAppId rather than to the running package.
        AdHelper.storeAppId = "com.example.newer";
        Like_Ph_UpdateApp activity = Robolectric.buildActivity(Like_Ph_UpdateApp.class).setup().get();
        activity.findViewById(R.id.menu_update).performClick();
        assertOpensStorePage(activity, "com.example.newer");
    }
}
