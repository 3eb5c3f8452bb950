/*
 * Read access to buffer percentage, position and duration, plus volume get and set.
 */
package videoplayer;

public interface PlaybackInfo {
    int getBufferPercentage();

    long getCurrentPosition();

    long getDuration();

    int getMaxVolume();

    int getVolume();

    void setVolume(int volume);
}
