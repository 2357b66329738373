package app.effects;

import Oa.r_2;

import Pa.l_2;

import brarivio.videoeditor.glitch.glitchvideoeffect.liveglitch.Vid_Anim_SplashActivity;

import java.util.HashMap;
import java.util.Map;

public class PackageParamsRequest extends l_2 {
    public final Vid_Anim_SplashActivity splashActivity;

    /**
     * Arguments go to the superclass unchanged; the activity is kept only to read the package
     * name.
     */
    public PackageParamsRequest(Vid_Anim_SplashActivity activity, int method, String url,
                         r_2.b_2 listener, r_2.a_2 errorListener) {
        super(method, url, listener, errorListener);
        this.splashActivity = activity;
    }

    @Override
    public Map<String, String> d() {
        HashMap<String, String> params = new HashMap<>();
        params.put("app_package", splashActivity.getPackageName());
        return params;
    }
}
