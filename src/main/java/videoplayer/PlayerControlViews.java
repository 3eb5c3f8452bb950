/*
 * Exposes the player control views: bottom bar, container, cover image, play button and seek bar.
 */
package videoplayer;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

public interface PlayerControlViews {
    View getBottomBar();

    View getContainerView();

    ImageView getCoverView();

    ImageView getPlayButton();

    SeekBar getProgressBar();
}
