/*
 * Sets the play-video-over-mobile preference back to false on each click of its view.
 */
package videoplayer;

import android.view.View;

import app.image.AppPrefs;

import listener.ViewClickListener;

public final class ClickFlagResetListener extends ViewClickListener {
    @Override
    public final void onViewClick(View view) {
        AppPrefs.setPlayVideoOverMobile(false);
    }
}
