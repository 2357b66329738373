// Stand-in for the ads SDK's native ad options.
package xb;

public class d_2 {
    /** Builds the default options. */
    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
