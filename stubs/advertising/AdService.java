// Stand-in for the ads SDK's service that loads an app open ad.
package advertising;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import ub.f_2;
import ub.n_2;
import vb.a_2;

public class AdService {
    final String adUnitId;
    OrientationOption orientation;
    AdLoadCallbackBinder binder;

    AdService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setOrientation(OrientationOption orientation) {
        this.orientation = orientation;
    }

    public void setLoadCallback(AdLoadCallbackBinder binder) {
        this.binder = binder;
    }

    /** Loads on the main looper: a new ad when an ad unit id is set, else error 1, an invalid request. */
    public void loadAd(f_2 request) throws RemoteException {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId.isEmpty()) {
                binder.callback.a(new n_2(1));
            } else {
                binder.callback.a(new a_2());
            }
        });
    }
}
