// Stand-in for the ads SDK's load error.
package ub;

public class n_2 {
    public final int code;

    public n_2(int code) {
        this.code = code;
    }
}
