/*
 * Clears the play-video-over-mobile preference when its dialog is cancelled; the shared instance
 * keeps no state, so one object can serve any number of dialogs.
 */
package videoplayer;

import android.content.DialogInterface;

import app.image.AppPrefs;

public final class CancelDismissListener implements DialogInterface.OnCancelListener {
    public static final CancelDismissListener instance = new CancelDismissListener();

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        AppPrefs.setPlayVideoOverMobile(false);
    }
}
