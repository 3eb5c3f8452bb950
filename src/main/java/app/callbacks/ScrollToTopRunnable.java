/*
 * Scrolls the team member list back to its first row. It is passed as the commit callback of a
 * ListAdapter submit, so the scroll happens after the new list has been applied.
 */
package app.callbacks;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;

public final class ScrollToTopRunnable implements Runnable {

    public final AdvancedTeamMemberActivity activity;

    @Override
    public final void run() {
        AdvancedTeamMemberActivity activity = this.activity;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
        ActivityTeamMemberBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        // The binding must be set by the time this runs; otherwise Kotlin's uninitialized-property
        // exception is thrown.
        binding.memberList.scrollToPosition(0);
    }

    public ScrollToTopRunnable(AdvancedTeamMemberActivity activity) {
        this.activity = activity;
    }
}
