/*
 * Assigns a fresh AdHelper.adManager and, when online, posts this package's settings request to
 * the settings url. onSettings copies the ad unit ids into AdHelper and the effect and sound url
 * lists into the store and the editor. Only after that does it give the ad manager the
 * interstitial id and a SplashAdListener. Being offline, a request error or a response that fails
 * to parse all go on through SplashToChooseRunnable instead, and being offline adds a two-second
 * wait.
 */
package brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.ads.AdHelper;
import app.effects.PackageParamsRequest;
import app.effects.SplashAdListener;
import app.effects.SplashToChooseRunnable;
import ub.f_2;
import ub.m_2;

/**
 * Asks the settings server for this package's ad ids and downloads, then goes on to the chooser
 * through the interstitial; offline or on an error it goes on after a short wait.
 */
public class Vid_Anim_SplashActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vid_anim_splash);
        // Assigned before the network check, so AdHelper.adManager is set on every path.
        AdHelper.adManager = new m_2(this);
        if (!AdHelper.isNetworkAvailable(this)) {
            // The 2000 ms delay keeps the splash on screen for a moment when there is nothing to
            // load.
            new Handler().postDelayed(new SplashToChooseRunnable(this), 2000);
            return;
        }
        Volley.newRequestQueue(this).add(new PackageParamsRequest(this, Request.Method.POST,
                getString(R.string.settings_url), this::onSettings,
                error -> new Handler().post(new SplashToChooseRunnable(this))));
    }

    public void onSettings(String response) {
        try {
            JSONObject settings = new JSONObject(response);
            // optString and optJSONArray do not throw on a missing key; they give an empty string
            // or null. A missing entry therefore leaves that value empty and does not reach the
            // catch.
            AdHelper.bannerAdUnitId = settings.optString("banner");
            AdHelper.interstitialAdUnitId = settings.optString("interstitial");
            AdHelper.nativeAdUnitId = settings.optString("native");
            AdHelper.fallbackAdId = settings.optString("app_open");
            AdHelper.storeAppId = settings.optString("store_app");
            Vid_Anim_EffectStore.effectUrls = strings(settings.optJSONArray("effects"));
            Vid_Anim_VideoEditorActivity.onlineSounds = strings(settings.optJSONArray("sounds"));
        } catch (JSONException e) {
            // A response that fails to parse skips the interstitial setup and goes straight on.
            new Handler().post(new SplashToChooseRunnable(this));
            return;
        }
        // Runs only after every id has been read, so the interstitial uses the id the server sent.
        AdHelper.adManager.setAdUnitId(AdHelper.interstitialAdUnitId);
        AdHelper.adManager.setAdListener(new SplashAdListener(this));
        AdHelper.adManager.a(new f_2(new f_2.a_2()));
    }

    /**
     * Copies a JSON array's entries as strings. A null array, which optJSONArray returns for a
     * missing or non-array key, yields an empty list.
     */
    public static ArrayList<String> strings(JSONArray array) throws JSONException {
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) list.add(array.getString(i));
        return list;
    }
}
