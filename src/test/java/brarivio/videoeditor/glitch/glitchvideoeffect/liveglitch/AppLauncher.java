/*
 * Plays the app headless under Robolectric. It serves src/main/res/raw over HTTP on port 8765,
 * creates the manifest's content providers, then on each tick builds whatever activity the app
 * asked for next, starting from the launcher intent, and prints that screen's class and visible
 * text. Each tick advances the main looper 50 ms and sleeps 20 ms of real time so background
 * threads can progress; the default 200 ticks give 10 s of looper time.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import settings.SettingsServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: starts the settings stand-in, the manifest's providers and launcher
 * activity, starts each screen the app asks for, and prints its name and visible text. Run by the
 * README's start command; not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        HttpServer server = SettingsServer.start(8765, new File("src/main/res/raw"));
        Application app = RuntimeEnvironment.getApplication();
        createProviders(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The tick count can be changed with the launcher.ticks system property.
        for (int i = 0; i < Integer.getInteger("launcher.ticks", 200); i++) {
            if (next != null) {
                // The activity class is loaded by name and built with the intent itself so its
                // extras reach it; setup runs create, start and resume.
                Activity screen = Robolectric.buildActivity(
                        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                // Work posted during startup runs before the text is read.
                shadowOf(getMainLooper()).idle();
                StringBuilder text = new StringBuilder();
                collectText(screen.getWindow().getDecorView(), text);
                System.out.println("Screen " + screen.getClass().getSimpleName() + ":" + text);
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
            // Null when nothing was started since the last tick, which skips the build on the next
            // round.
            next = shadowOf(app).getNextStartedActivity();
        }
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0);
    }

    /** Creates the manifest's content providers, as Android does before the first activity starts. */
    public static void createProviders(Application app) throws Exception {
        // Each provider is built under its manifest authority before any activity starts, so
        // screens that query a provider find it.
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers)
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
    }

    static void collectText(View view, StringBuilder text) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        // Buttons are TextViews too, so their labels are included, while empty texts add nothing;
        // a screen whose only visible text is Start prints a line ending in ": [Start]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            text.append(" [").append(((TextView) view).getText()).append(']');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), text);
    }
}
