// Stand-in for the ads SDK's initializer.
package Wb;

import android.content.Context;

import Ab.b_2;
import Ab.c_2;

public class pna {
    static final pna instance = new pna();

    public static pna c() {
        return instance;
    }

    /** Initializes the SDK; there is nothing to set up, so the listener hears at once. */
    public void a(Context context, String appId, c_2 listener) {
        listener.a(new b_2());
    }
}
