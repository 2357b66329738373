// Stand-in for the ads SDK's binding of an app open ad load callback.
package advertising;

import vb.a_2;

public class AdLoadCallbackBinder {
    public final a_2.a_3 callback;
    public final String adUnitId;

    public AdLoadCallbackBinder(a_2.a_3 callback, String adUnitId) {
        this.callback = callback;
        this.adUnitId = adUnitId;
    }
}
