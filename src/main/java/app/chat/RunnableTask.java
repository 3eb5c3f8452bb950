/*
 * Runs one of two deferred tasks, chosen by the id given at construction, with the two objects
 * cast to the types that case needs. Id 0 selects a group in the IM fragment. Any other id passes
 * a Throwable to an exception handler.
 */
package app.chat;

import com.netease.ps.im.fragment.IMFragment;
import com.netease.ps.im.model.IMGroup;
import com.netease.yunxin.catcher.extra.YXExceptionHandler;

public final class RunnableTask implements Runnable {
    public final int id;
    public final Object first;
    public final Object second;

    public RunnableTask(Object first, Object second, int id) {
        this.id = id;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0: {
                IMFragment fragment = (IMFragment) first;
                IMGroup group = (IMGroup) second;
                // The selection is stored in the view model before the full adapter refresh, so
                // the redrawn rows read the new group.
                fragment.getViewModel().getSelectGroup().setValue(group);
                fragment.adapter.notifyDataSetChanged();
                return;
            }
            default:
                // Here first must be the YXExceptionHandler and second the Throwable; any other
                // pairing throws a ClassCastException.
                YXExceptionHandler.handleException((YXExceptionHandler) first, (Throwable) second);
                return;
        }
    }
}
