/*
 * Application entry point that starts the ads SDK with an empty completion listener and then
 * creates the app-open ad manager.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Exit;

import Ab.c_2;

import Wb.pna;

import android.app.Application;

public class Queen_Application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the ads SDK.
        c_2 onInitializationCompleteListener =
                initializationStatus -> {
                };
        pna.c().a(this, null, onInitializationCompleteListener);
        // The manager registers itself for activity and process lifecycle callbacks in its
        // constructor, so no reference needs to be kept.
        new Queen_AppOpenManager(this);
    }

}
