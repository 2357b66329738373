// Stand-in for the ads SDK's interstitial ad.
package ub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Loads one interstitial and shows it once; every event reaches the listener on the main looper. */
public class m_2 {
    /** The SDK's delegate, through which the ad is shown. */
    public final Ad a = new Ad();
    final Handler handler = new Handler(Looper.getMainLooper());
    String adUnitId = "";
    c_2 listener;
    boolean loaded;

    public m_2(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** Loads: J() when an ad unit id is set, else b(1), an invalid request. */
    public void a(f_2 request) {
        handler.post(() -> {
            loaded = !adUnitId.isEmpty();
            if (loaded) {
                listener.J();
            } else {
                listener.b(1);
            }
        });
    }

    /** True when an ad has loaded and is not yet shown. */
    public boolean a() {
        return loaded;
    }

    public class Ad {
        /** Shows the ad: it is used up, and the listener hears I() (opened) then G() (closed). */
        public void d() {
            loaded = false;
            // Nothing appears, and closed follows opened at once; a real interstitial closes only
            // when the user dismisses it.
            handler.post(() -> {
                listener.I();
                listener.G();
            });
        }
    }
}
