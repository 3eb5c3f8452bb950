package com.netease.nimlib.handler.notify;

import android.app.Dialog;

import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.event.CheckVersionResult;
import com.netease.uu.utils.VersionChecker;
import com.netease.uu.widget.UUToast;

/**
 * Version check for a community link this version has no screen for (kind 3, the only kind): a
 * newer version is offered with the upgrade dialog, otherwise the user is told the link needs the
 * newest version; the scheme screen closes when the dialog does, or at once.
 */
public final class z_2 implements VersionChecker.OnCheckVersionListener {
    public final Object target;
    public final int kind;

    public z_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onResult(@Nullable CheckVersionResult result) {
        final UUSchemeActivity activity = (UUSchemeActivity) target;
        if (activity.isFinishing()) {
            return;
        }
        Dialog dialog = result != null ? VersionChecker.displayUpgradeConfirmDialog(activity, result, true) : null;
        if (dialog != null) {
            dialog.setOnDismissListener(d -> activity.finish());
        } else {
            UUToast.display(R.string.upgrade_newest_to_visit);
            activity.finish();
        }
    }
}
