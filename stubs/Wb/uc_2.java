// Stand-in for the ads SDK's wrapper of a native ad listener.
package Wb;

import xb.k_2;

public class uc_2 {
    public final k_2.a_2 a;

    public uc_2(k_2.a_2 listener) {
        a = listener;
    }
}
