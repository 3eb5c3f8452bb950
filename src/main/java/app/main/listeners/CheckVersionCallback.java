/*
 * Handles the result of a version check for MainFragment. A non-null result is stored unless the
 * check was manual. It may open an upgrade dialog whose cancel resumes the callback, and it drives
 * the growth-center red point and the badges. In every path the fragment is finally marked as
 * data-loaded.
 */
package app.main.listeners;

import android.app.Dialog;

import app.image.AppPrefs;

import com.netease.sj.fragment.MainFragment;
import com.netease.uu.dialog.UUBottomDialog;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.utils.VersionChecker;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

public final class CheckVersionCallback implements VersionChecker.OnCheckVersionListener {
    public final Function0 callback;
    public final MainFragment fragment;
    /**
     * True when the user started the check; such results are not saved to prefs, and the flag is
     * passed on to the upgrade dialog.
     */
    public final boolean manual;

    public CheckVersionCallback(Function0 callback, MainFragment fragment, boolean manual) {
        this.callback = callback;
        this.fragment = fragment;
        this.manual = manual;
    }

    @Override
    public final void onResult(CheckVersionResult checkVersionResult) {
        Function0 function0 = this.callback;
        MainFragment mainFragment = this.fragment;
        boolean manual = this.manual;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "this$0");
        if (checkVersionResult != null) {
            if (!manual) {
                AppPrefs.saveCheckVersionResult(checkVersionResult);
            }
            // Dialog and callback work needs an attached activity. The red point, badges and
            // loaded flag below are still updated while detached.
            if (mainFragment.getActivity() != null) {
                if (checkVersionResult.needUpdate) {
                    Dialog showUpdateDialog = VersionChecker.displayUpgradeConfirmDialog(mainFragment.requireActivity(), checkVersionResult, manual, false);
                    if (showUpdateDialog != null) {
                        // Cancelling the dialog runs the callback, so the flow continues as it
                        // does when no update is needed.
                        showUpdateDialog.setOnCancelListener(new CancelListener(function0));
                    } else {
                        showUpdateDialog = null;
                    }
                    mainFragment.setBottomDialog((UUBottomDialog) showUpdateDialog);
                } else if (function0 != null) {
                    function0.invoke();
                }
            }
            mainFragment.setGrowthCenterRedPointShown(checkVersionResult.needUpdate || checkVersionResult.channelCleaning);
            mainFragment.updateBadges(null, false);
        } else if (function0 != null) {
            function0.invoke();
        }
        mainFragment.setDataLoaded(true);
    }
}
