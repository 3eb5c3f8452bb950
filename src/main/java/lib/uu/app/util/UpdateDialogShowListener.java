package lib.uu.app.util;

import android.content.DialogInterface;

import com.netease.uu.event.CheckVersionResult;

import app.image.AppPrefs;

/**
 * Counts a shown update dialog: stores the count read before showing, plus one, under the key
 * VersionUtils.showUpdateDialog reads ("update_display_times_<currentVersion>_<minSupportVersion>"),
 * which skips a non-forced dialog once it has been shown twice.
 */
public final class UpdateDialogShowListener implements DialogInterface.OnShowListener {
    public final CheckVersionResult result;
    public final int displayTimes;

    public UpdateDialogShowListener(CheckVersionResult result, int displayTimes) {
        this.result = result;
        this.displayTimes = displayTimes;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        String key = String.format("update_display_times_%s_%s", result.currentVersion, result.minSupportVersion);
        AppPrefs.getPreferences().edit().putInt(key, displayTimes + 1).apply();
    }
}
