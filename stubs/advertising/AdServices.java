// Stand-in for the ads SDK's registry of ad services.
package advertising;

import android.content.Context;

public class AdServices {
    public static final AdServices instance = new AdServices();
    public final Factory managerFactory = new Factory();

    public static class Factory {
        public AdService create(Context context, AdSizeSpec adSize, String adUnitId, AdapterCreator adapterCreator) {
            return new AdService(adUnitId);
        }
    }
}
