/*
 * Walks the main screens of the app under Robolectric: the splash with and without a network, the
 * video chooser and its pick result, the editor's playback, the effect store's downloads, and the
 * save screen's looping player. The local server from AppTestBase answers on localhost port 8765
 * with the splash's settings and the effect files; one test adds its own handler to it. waitFor
 * blocks on work that ends off the main looper, and started returns the activity built from the
 * next started intent; both come from AppTestBase.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ads.AdHelper;
import app.media.MediaUtils;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Like_Ph_UpdateApp;
import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit.Vid_Anim_ExitActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends AppTestBase {

    @Test
    public void splashTakesTheServersSettingsAndGoesThroughTheInterstitialToTheUpdateScreenOverTheChooser() throws Exception {
        Activity splash = Robolectric.buildActivity(Vid_Anim_SplashActivity.class).setup().get();
        // Waits for the splash to finish before checking what it stored: a non-empty interstitial
        // unit id and the server's first effect URL.
        waitFor(splash::isFinishing);
        assertFalse(AdHelper.interstitialAdUnitId.isEmpty());
        assertFalse(AdHelper.adManager.a());
        assertEquals("http://localhost:8765/files/glitch1.mp4", Vid_Anim_EffectStore.effectUrls.get(0));
        // The update screen comes first; backing out of it must finish it and only then start the
        // chooser.
        Activity update = started(Like_Ph_UpdateApp.class);
        update.onBackPressed();
        assertTrue(update.isFinishing());
        started(Vid_Anim_ChooseVideoActivity.class);
    }

    @Test
    public void offlineSplashGoesToTheChooserAfterTwoSeconds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(Vid_Anim_SplashActivity.class).setup().get();
        // 1900 ms then 100 ms pins the offline splash delay to exactly 2000 ms: not finished
        // before, finished at that moment.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertFalse(splash.isFinishing());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        started(Vid_Anim_ChooseVideoActivity.class);
    }

    @Test
    public void aChosenVideoOpensTheEditorAndPlays() throws Exception {
        AdHelper.bannerAdUnitId = "banner";
        Activity chooser = Robolectric.buildActivity(Vid_Anim_ChooseVideoActivity.class).setup().get();
        // Runs the banner load that setup posted, after which the banner frame must hold exactly
        // one child.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((FrameLayout) chooser.findViewById(R.id.banner_frame)).getChildCount());
        chooser.findViewById(R.id.choose_video).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Feeds a local file back as the picker's result; equal lengths show the chooser saved the
        // whole file at MediaUtils.lastListPath.
        shadowOf(chooser).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video())));
        assertEquals(video().length(), new File(MediaUtils.lastListPath).length());
        Vid_Anim_VideoEditorActivity editor = started(Vid_Anim_VideoEditorActivity.class);
        // Playback starts off the main looper, so the test waits for it; the clip from video()
        // must then give a duration of 10 and as many segment paths.
        waitFor(() -> editor.mainPlayer.isPlaying());
        assertEquals(10, editor.videoDuration);
        assertEquals(10, editor.segmentPaths.length);
    }

    @Test
    public void backOnTheChooserOpensTheExitScreen() {
        Activity chooser = Robolectric.buildActivity(Vid_Anim_ChooseVideoActivity.class).setup().get();
        chooser.onBackPressed();
        assertTrue(chooser.isFinishing());
        assertEquals(Vid_Anim_ExitActivity.class.getName(),
                shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theStoreDownloadsAnEffectAndDropsItsRowEveryThirdThroughTheInterstitial() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // Removes cached copies from earlier runs so each exists() check below proves a fresh
        // download.
        for (int i = 1; i <= 3; i++) new File(cache, "glitch" + i + ".mp4").delete();
        // Of these four entries the list shows three rows, so the "null" entry is never offered;
        // each download drops the clicked first row, taking the count from 3 to 2, 2 to 1 and 1 to
        // 0.
        Vid_Anim_EffectStore.effectUrls = new ArrayList<>(List.of("http://localhost:8765/files/glitch1.mp4",
                "http://localhost:8765/files/glitch2.mp4", "http://localhost:8765/files/glitch3.mp4", "null"));
        AdHelper.interstitialAdUnitId = "interstitial";
        Activity store = Robolectric.buildActivity(Vid_Anim_EffectStore.class).setup().get();
        RecyclerView list = store.findViewById(R.id.fx_downloader);
        for (int downloaded = 1; downloaded <= 3; downloaded++) {
            shadowOf(getMainLooper()).idle();
            assertEquals(4 - downloaded, list.getAdapter().getItemCount());
            list.getChildAt(0).findViewById(R.id.title).performClick();
            int left = 3 - downloaded;
            waitFor(() -> list.getAdapter().getItemCount() == left);
            assertTrue(new File(cache, "glitch" + downloaded + ".mp4").exists());
            // adManager stays null after the first and second downloads and is set after the
            // third: one interstitial every third download.
            assertEquals(downloaded == 3, AdHelper.adManager != null);
        }
        // With every row gone, the status view is shown instead of the list.
        assertTrue(store.findViewById(R.id.status).isShown());
    }

    @Test
    public void aDownloadCutOffPartwayIsNotKeptAndTheRecreatedStoreStillOffersIt() throws Exception {
        // A length of 0 makes the response chunked with no end given; after 4096 zero bytes the
        // handler throws, so the client loses the connection partway through the body.
        server.createContext("/drop/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost");
        });
        Vid_Anim_EffectStore.effectUrls = new ArrayList<>(List.of("http://localhost:8765/drop/cut.mp4"));
        ActivityController<Vid_Anim_EffectStore> store = Robolectric.buildActivity(Vid_Anim_EffectStore.class).setup();
        RecyclerView list = store.get().findViewById(R.id.fx_downloader);
        shadowOf(getMainLooper()).idle();
        list.getChildAt(0).findViewById(R.id.title).performClick();
        // The failure is reported by a toast; no partial cut.mp4 may remain, and the row stays in
        // the list.
        waitFor(() -> "Unable To Download".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(new File(store.get().getExternalCacheDir(), "cut.mp4").exists());
        assertEquals(1, list.getAdapter().getItemCount());
        // Recreating checks that a new instance of the store still offers the effect, not just the
        // old adapter.
        store.recreate();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) store.get().findViewById(R.id.fx_downloader)).getAdapter().getItemCount());
    }

    @Test
    public void theSaveScreenPlaysTheExportInALoop() {
        Intent intent = new Intent().putExtra(Vid_Anim_SaveShareActivity.EXTRA_PATH, "/out.mp4");
        Activity save = Robolectric.buildActivity(Vid_Anim_SaveShareActivity.class, intent).setup().get();
        VideoView video = save.findViewById(R.id.saved_video);
        assertEquals("/out.mp4", shadowOf(video).getVideoPath());
        // Firing the completion listener as the player would at the end must restart playback,
        // leaving the shadow in its START state.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }
}
