// Stand-in for the ads SDK's ad size of an app open ad.
package advertising;

public class AdSizeSpec {
    public static AdSizeSpec appOpen() {
        return new AdSizeSpec();
    }
}
