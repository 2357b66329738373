// Stand-in for the ads SDK's wrapper of an ad listener.
package Wb;

import ub.c_2;

public class ula {
    public final c_2 a;

    public ula(c_2 listener) {
        a = listener;
    }
}
