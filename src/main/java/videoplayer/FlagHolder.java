/*
 * Wraps one immutable boolean; VideoPlayerManager uses it to carry Wi-Fi state into a download
 * task.
 */
package videoplayer;

public final class FlagHolder {
    public final boolean enabled;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}
