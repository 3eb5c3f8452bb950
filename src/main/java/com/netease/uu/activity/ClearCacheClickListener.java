/*
 * Asks the user to confirm clearing the local cache in an alert dialog whose message includes the
 * cache size measured by the owning settings task, and starts the settings screen's cache clearing
 * task only when the clear button is pressed.
 */
package com.netease.uu.activity;

import android.os.AsyncTask;
import android.text.SpannableString;
import android.view.View;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;

import listener.ViewClickListener;

public final class ClearCacheClickListener extends ViewClickListener {

    public final SettingActivity.CacheSizeTask owner;
    public final String cacheSize;

    public ClearCacheClickListener(final SettingActivity.CacheSizeTask owner, final String cacheSize) {
        this.owner = owner;
        this.cacheSize = cacheSize;
    }

    @Override
    public void onViewClick(final View view) {
        final UUAlertDialog clearCacheDialog = new UUAlertDialog(owner.outer.getActivity());
        final SpannableString confirmString = new SpannableString(owner.outer.getString(R.string.clear_local_cache, cacheSize));
        clearCacheDialog.setMessage(confirmString);
        // The negative slot carries the clear action, and the task runs on SERIAL_EXECUTOR, so it
        // queues behind any other serial AsyncTask instead of running in parallel.
        clearCacheDialog.setNegativeButton(R.string.clear, new ViewClickListener() {
            @Override
            public void onViewClick(final View view) {
                owner.outer.new CacheClearTask().executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new Void[0]);
            }
        });
        clearCacheDialog.setPositiveButton(R.string.cancel, null);
        clearCacheDialog.show();
    }
}
