/*
 * On click, turns on the play-video-over-mobile preference, then replays a click on the wrapped
 * view; with a null wrapped view only the preference is set.
 */
package videoplayer;

import android.view.View;

import app.image.AppPrefs;

import listener.ViewClickListener;

public final class ViewClickDelegate extends ViewClickListener {
    public final View view;

    public ViewClickDelegate(View view) {
        this.view = view;
    }

    @Override
    public final void onViewClick(View view) {
        AppPrefs.setPlayVideoOverMobile(true);
        View target = this.view;
        if (target != null) {
            target.performClick();
        }
    }
}
