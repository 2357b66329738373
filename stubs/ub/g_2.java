// Stand-in for the ads SDK's banner size.
package ub;

import android.content.Context;

public class g_2 {
    public final int width, height;

    g_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** An adaptive banner size: the given width in dp, a standard banner's 50 dp high. */
    public static g_2 a(Context context, int width) {
        return new g_2(width, 50);
    }
}
