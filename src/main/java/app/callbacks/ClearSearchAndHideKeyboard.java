/*
 * A one-argument click action for the team member screen that clears the name search box when it
 * has text, then hides the soft keyboard for that box and drops its focus. The binding is read
 * again before each use and must already be set, or Kotlin's uninitialized-property exception is
 * thrown. The clicked view is not used.
 */
package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;
import app.pelmerio.CommonUtilsKt;

public final class ClearSearchAndHideKeyboard extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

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

        // Clearing only non-empty text keeps an empty box from firing its text watchers again.
        if (hasText) {
            binding = activity.binding;
            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            binding.nameInput.setText("");
        }

        // The keyboard is hidden and focus is cleared whether or not there was any text to clear.
        binding = activity.binding;
        if (binding == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        } else {
            CommonUtilsKt.hideKeyboard(binding.nameInput);
            binding = activity.binding;

            if (binding == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            } else {
                binding.nameInput.clearFocus();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    public ClearSearchAndHideKeyboard(AdvancedTeamMemberActivity activity) {
        super(1);
        this.activity = activity;
    }
}
