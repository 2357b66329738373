// Stand-in for the ads SDK's ad listener.
package ub;

/** Ad events, each empty until overridden: J loaded, b(code) failed to load, I opened, G closed. */
public abstract class c_2 {
    public void F() {
    }

    public void G() {
    }

    public void H() {
    }

    public void I() {
    }

    public void J() {
    }

    public void K() {
    }

    public void b(int errorCode) {
    }
}
