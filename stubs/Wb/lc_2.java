// Stand-in for the ads SDK's native ad.
package Wb;

import android.graphics.drawable.Drawable;

import ub.s_2;
import xb.k_2;

/** A native ad of text fields, without price, store, rating, icon or video. */
public class lc_2 extends k_2 {
    final String headline, body, callToAction, advertiser;
    final s_2 videoController = new s_2();
    /** The icon, null when the ad has none. */
    public Image c;

    public lc_2(String headline, String body, String callToAction, String advertiser) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public String e() {
        return null;
    }

    public Double f() {
        return null;
    }

    public String g() {
        return null;
    }

    public s_2 h() {
        return videoController;
    }

    public static class Image {
        public Drawable b;
    }
}
