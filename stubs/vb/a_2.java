// Stand-in for the ads SDK's app open ad.
package vb;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import ub.l_2;
import ub.n_2;

public class a_2 {
    public final Holder contentCallbackHolder = new Holder();

    /** Shows the ad: on the main looper the callback hears c() (shown), then a() (dismissed). */
    public void show(Activity activity) {
        l_2 callback = contentCallbackHolder.callback;
        // Shows nothing; a real ad is dismissed only when the user closes it.
        new Handler(Looper.getMainLooper()).post(() -> {
            callback.c();
            callback.a();
        });
    }

    public static class Holder {
        public l_2 callback;
    }

    /** Hears of a load: a(ad) loaded, a(error) failed. */
    public abstract static class a_3 {
        public void a(n_2 error) {
        }

        public void a(Object ad) {
        }
    }
}
