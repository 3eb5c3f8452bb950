/*
 * Reacts to an update dialog being cancelled: it posts a FollowChangedEvent on the default
 * EventBus and then runs the optional callback, so the flow waiting on the dialog still continues
 * when the user backs out.
 */
package app.main.listeners;

import android.content.DialogInterface;

import app.community.model.FollowChangedEvent;

import com.netease.sj.fragment.MainFragment;

import kotlin.jvm.functions.Function0;

public final class CancelListener implements DialogInterface.OnCancelListener {
    /**
     * May be null; onCancel then only posts the event.
     */
    public final Function0 callback;

    public CancelListener(Function0 callback) {
        this.callback = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Function0 function0 = this.callback;
        int defaultTabIndex = MainFragment.DEFAULT_TAB_INDEX;
        org.greenrobot.eventbus.EventBus.getDefault().post(new FollowChangedEvent());
        if (function0 != null) {
            function0.invoke();
        }
    }
}
