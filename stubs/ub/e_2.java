// Stand-in for the ads SDK's native ad loader.
package ub;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import Wb.kma;
import Wb.lc_2;

public class e_2 {
    final kma builder;

    public e_2(Context context, kma builder) {
        this.builder = builder;
    }

    /** Loads on the main looper: a native ad to the builder's listener when an ad unit id is set, else b(1). */
    public void a(f_2 request) {
        // Only the id decides here; a real loader fetches ads over the network.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (builder.adUnitId.isEmpty()) {
                builder.adListener.a.b(1);
            } else {
                builder.nativeListener.a.a(new lc_2("Test ad", "Native ad of " + builder.adUnitId, "Open",
                        "Advertiser"));
            }
        });
    }
}
