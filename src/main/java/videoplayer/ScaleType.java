package videoplayer;

/**
 * How VideoPlayer scales the picture into its view (ZoomMatrixHelper's matrices): CENTER_CROP fills
 * the view keeping the video's aspect, cropping what overflows about the centre.
 */
public enum ScaleType {
    CENTER_CROP
}
