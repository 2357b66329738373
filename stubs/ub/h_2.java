// Stand-in for the ads SDK's banner view.
package ub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner that, once loaded, shows a plain "Ad" text. */
public class h_2 extends FrameLayout {
    String adUnitId = "";
    c_2 listener;
    g_2 adSize;

    public h_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    public void setAdSize(g_2 adSize) {
        this.adSize = adSize;
    }

    /** Loads on the main looper: J() when an ad unit id is set, else b(1). */
    public void a(f_2 request) {
        // Only the id decides here; a real banner fetches its ad over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                listener.b(1);
                return;
            }
            TextView text = new TextView(getContext());
            text.setText("Ad");
            removeAllViews();
            addView(text);
            listener.J();
        });
    }
}
