// Stand-in for the scale types of the scalable-video-view library (served only by JCenter).
package videoscale;

/** How ScalableVideoView fits the video's picture into the view. */
public enum VideoScaleType {
    FIT_XY, FIT_CENTER
}
