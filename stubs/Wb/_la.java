// Stand-in for the ads SDK's client registry, which makes native ad loader builders.
package Wb;

import android.content.Context;

public class _la {
    public static final _la a = new _la();
    public final Client c = new Client();

    public static class Client {
        public kma a(Context context, String adUnitId, hf adapterCreator) {
            return new kma(adUnitId);
        }
    }
}
