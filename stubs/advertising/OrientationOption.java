// Stand-in for the ads SDK's app open ad orientation.
package advertising;

public class OrientationOption {
    /** 1 portrait, 2 landscape. */
    public final int orientation;

    public OrientationOption(int orientation) {
        this.orientation = orientation;
    }
}
