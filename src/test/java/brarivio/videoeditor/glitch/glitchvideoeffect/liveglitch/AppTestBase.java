/*
 * Gives the app's screen tests a common setup: one HTTP server per test class on port 8765 serving
 * src/main/res/raw, and static app state reset before each test. It also offers a polling wait
 * that advances the main looper, a helper that opens the next requested screen, and a sample video
 * made with FFmpeg.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.content.Intent;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.ads.AdHelper;
import settings.SettingsServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the settings stand-in, gives every player a 10 s clip and starts screens as the system would. */
public abstract class AppTestBase {
    static HttpServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = SettingsServer.start(8765, new File("src/main/res/raw"));
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void resetApp() {
        // Every media source reports a 10000 ms duration with no preparation delay, so players
        // prepare at once and see a 10 s clip.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        // Static fields outlive a test, so they are reset here to keep one test's ad setup and
        // store count from reaching the next.
        AdHelper.interstitialAdUnitId = AdHelper.bannerAdUnitId = AdHelper.fallbackAdId = "";
        AdHelper.adManager = null;
        Vid_Anim_EffectStore.counter = 0;
    }

    /** Lets the main looper and background work run until done holds. */
    protected static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 1500 rounds of 50 ms looper time plus 20 ms of real sleep, which is 75 s of
        // looper time and about 30 s of wall time before the final assert fails.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the screen the app asked for last, checking it is of type. */
    static <T extends Activity> T started(Class<T> type) {
        // Robolectric removes the intent it returns, so a second call sees the following one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A 3 s landscape video with sound, as a camera would leave one. */
    static File video() {
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "camera.mp4");
        // FFmpeg.execute returns 0 on success, and -y overwrites a file left by an earlier test;
        // 320x180 is 16:9, the ratio the export check later expects.
        assertEquals(0, FFmpeg.execute(new String[]{"-y", "-f", "lavfi", "-i", "testsrc=s=320x180:d=3:r=10",
                "-f", "lavfi", "-i", "sine=d=3", "-pix_fmt", "yuv420p", "-c:v", "mpeg4", video.getPath()}));
        return video;
    }
}
