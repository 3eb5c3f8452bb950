package com.netease.uu.core;

import com.netease.ps.framework.core.BaseFragment;

import crash.CrashReporter;

import init.AppInitializer;

/**
 * Requests app initialization on every resume; failures are printed and reported, never thrown.
 */
public class UUFragment extends BaseFragment {
    /**
     * Reloads what the fragment shows from the server; fragments that show server data override it.
     */
    public void onRefreshData() {
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Object companion = AppInitializer.Companion;
            AppInitializer.Holder.INSTANCE.ensureInitialized();
        } catch (RuntimeException e) {
            e.printStackTrace();
            CrashReporter.getInstance().reportException(e);
        }
        if (!isHidden()) {
            onRealResume();
        }
    }

    /**
     * Called from onResume when the fragment is shown (not hidden), before the subclass's own
     * onResume body runs. Lists override it to re-sync what changed while they were away.
     */
    public void onRealResume() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            lazyRefresh();
        }
    }

    /**
     * Called when a hidden fragment is shown again; lists that defer their refresh until they are
     * seen override it.
     */
    public void lazyRefresh() {
    }
}
