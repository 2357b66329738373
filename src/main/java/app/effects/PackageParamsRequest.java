/*
 * Volley string request that sends this app's package name to the given URL as the form field
 * app_package.
 */
package app.effects;

import com.android.volley.Response;

import com.android.volley.toolbox.StringRequest;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageParamsRequest extends StringRequest {
    public final Vid_Anim_SplashActivity splashActivity;

    public PackageParamsRequest(Vid_Anim_SplashActivity activity, int method, String url,
                         Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.splashActivity = activity;
    }

    /**
     * Volley reads this map to build the form-encoded body of POST and PUT requests; the splash
     * activity supplies the package name when the request is sent.
     */
    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_package", splashActivity.getPackageName());
        return params;
    }
}
