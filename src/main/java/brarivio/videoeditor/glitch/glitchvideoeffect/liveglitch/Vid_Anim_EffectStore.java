/*
 * Hosts the store fragment over the effect url list that the splash screen fills from the settings
 * server. That list and the download counter are static, so they outlive this screen and are
 * shared by every instance of it.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;

import app.effects.DownloadedEffectsFragment;

/**
 * Offers the settings server's effects for download.
 */
public class Vid_Anim_EffectStore extends Activity {
    /** Downloads so far, across every store screen: each third goes through the interstitial. */
    public static int counter;
    public static ArrayList<String> effectUrls = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_anim_effect_store);
        getFragmentManager().beginTransaction()
                .replace(R.id.store_frame, new DownloadedEffectsFragment(effectUrls)).commit();
    }
}
