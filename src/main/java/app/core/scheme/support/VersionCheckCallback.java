package app.core.scheme.support;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.utils.VersionChecker;
import com.netease.uu.widget.UUToast;

/**
 * A valid link this version cannot open: offers the upgrade when there is one (the scheme screen
 * closes when the dialog is dismissed), else says the link is not supported and closes it.
 */
public final class VersionCheckCallback implements VersionChecker.OnCheckVersionListener {
    private final UUSchemeActivity activity;

    public VersionCheckCallback(UUSchemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(@Nullable CheckVersionResult result) {
        if (activity.isFinishing()) {
            return;
        }
        if (result != null && result.needUpdate) {
            Dialog dialog = VersionChecker.displayUpgradeConfirmDialog(activity, result, true);
            if (dialog != null) {
                dialog.setOnDismissListener(d -> activity.finish());
                return;
            }
        }
        UUToast.display(R.string.not_support_url);
        activity.finish();
    }
}
