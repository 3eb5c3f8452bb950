/*
 * Sharer controls; the shown listeners call startSharing and cancelSharing on overseaSharer.
 */
package app.share.ui;

public interface ShareCallback {
    void cancelSharing();

    void prepare();

    void startSharing();
}
