/*
 * A one-argument click action for the team member screen that empties the member name search box
 * when it holds text. The clicked view is received but not used, and the action returns Unit.
 */
package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;

public final class ClearSearchAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final AdvancedTeamMemberActivity activity;

    @Override
    public final Object invoke(Object value) {
        View view = (View)value;
        ActivityTeamMemberBinding binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        boolean hasText;
        if (binding.nameInput.length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }

        // Setting the text only when it is non-empty keeps an already empty box from firing its
        // text watchers again for a change that changes nothing.
        if (hasText) {
            binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.nameInput.setText("");
        }

        return kotlin.Unit.INSTANCE;
    }

    public ClearSearchAction(AdvancedTeamMemberActivity activity) {
        super(1);
        this.activity = activity;
    }
}
