/*
 * Runs one of five deferred actions, chosen by the kind given at construction, against a target
 * object cast to the type that kind expects. A target of the wrong type throws ClassCastException
 * only when run() is called.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.nim.uikit.business.recent.RecentContactsFragment;
import com.netease.uu.activity.QuickLoginActivity;
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding;

import fb.j_2;

import java.util.ArrayList;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // Kinds 0 to 3 each have their own case; every other value, including negatives, takes the
        // default branch.
        switch (this.kind) {
            case 0:
                ArrayList list = (ArrayList) this.target;
                // The list goes to notifyUpdateTasksMerged, which skips its last element.
                LiveTaskHelper.notifyUpdateTasksMerged(list);
                return;
            case 1:
                RecentContactsFragment.runDeferredUpdate((RecentContactsFragment) this.target);
                return;
            case 2:
                ActivityMessagePushSettingBinding activityMessagePushSettingBinding = (ActivityMessagePushSettingBinding) this.target;
                j_2.g(activityMessagePushSettingBinding, "$this_apply");
                activityMessagePushSettingBinding.firstOption.setClickable(true);
                return;
            case 3:
                QuickLoginActivity quickLoginActivity = (QuickLoginActivity) this.target;
                // 0 and 4 are View.VISIBLE and View.INVISIBLE, so the hidden view still keeps its
                // layout space.
                quickLoginActivity.binding.shownView.setVisibility(0);
                quickLoginActivity.binding.hiddenView.setVisibility(4);
                return;
            default:
                io.sentry.android.core.a_2 sentryTarget = (io.sentry.android.core.a_2) this.target;
                sentryTarget.f.set(0L);
                sentryTarget.g.set(false);
                return;
        }
    }
}
