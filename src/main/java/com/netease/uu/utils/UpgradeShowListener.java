package com.netease.uu.utils;

import android.content.DialogInterface;

import com.netease.uu.event.CheckVersionResult;

/**
 * Counts one more display of the upgrade dialog for this version pair, from the count read before
 * the dialog was shown.
 */
public final class UpgradeShowListener implements DialogInterface.OnShowListener {
    public final CheckVersionResult result;
    public final int timesDisplayed;

    public UpgradeShowListener(CheckVersionResult result, int timesDisplayed) {
        this.result = result;
        this.timesDisplayed = timesDisplayed;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        PrefUtils.saveVersionUpdateDisplayTimes(result, timesDisplayed + 1);
    }
}
