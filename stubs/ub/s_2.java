// Stand-in for the ads SDK's video controller.
package ub;

/** Controls a native ad's video; the stand-in's ads carry none. */
public class s_2 {
    a_2 callback;

    /** True when the ad has a video. */
    public boolean a() {
        return false;
    }

    public void a(a_2 callback) {
        this.callback = callback;
    }

    /** Video events; a() the video ended. */
    public abstract static class a_2 {
        public void a() {
        }
    }
}
