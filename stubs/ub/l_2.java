// Stand-in for the ads SDK's full-screen content callback.
package ub;

/** a() dismissed, a(error) failed to show, c() shown; each empty until overridden. */
public abstract class l_2 {
    public void a() {
    }

    public void a(a_2 error) {
    }

    public void c() {
    }
}
