/*
 * Dialog dismiss hook that asks MainFragment to check the sign-up task whenever the dialog closes
 * for any reason, so that check runs only after the dialog has gone.
 */
package app.main.listeners;

import android.content.DialogInterface;

import com.netease.sj.fragment.MainFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DismissListener implements DialogInterface.OnDismissListener {
    public final MainFragment fragment;

    public DismissListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainFragment mainFragment = this.fragment;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        Intrinsics.checkNotNullParameter(mainFragment, "$this_run");
        mainFragment.checkSignUpTask();
    }
}
