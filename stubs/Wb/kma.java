// Stand-in for the ads SDK's native ad loader builder.
package Wb;

import android.os.RemoteException;

public class kma {
    public final String adUnitId;
    public uc_2 nativeListener;
    public ula adListener;
    public _a_2 options;

    kma(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void a(uc_2 nativeListener) throws RemoteException {
        this.nativeListener = nativeListener;
    }

    public void b(ula adListener) throws RemoteException {
        this.adListener = adListener;
    }

    public void a(_a_2 options) throws RemoteException {
        this.options = options;
    }

    /** The loader's settings, ready for ub.e_2. */
    public kma Na() throws RemoteException {
        return this;
    }
}
