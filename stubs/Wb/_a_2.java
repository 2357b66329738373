// Stand-in for the ads SDK's wrapper of native ad options.
package Wb;

import xb.d_2;

public class _a_2 {
    public final d_2 a;

    public _a_2(d_2 options) {
        a = options;
    }
}
