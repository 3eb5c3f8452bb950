package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;
import app.pelmerio.CommonUtilsKt;

/**
 * Clears the search field, hides the keyboard and drops focus from the field.
 */
public final class ClearSearchAndHideKeyboard extends fb.l_2 implements eb.l_2 {

    public final AdvancedTeamMemberActivity activity;

    @Override
    public final Object invoke(Object value) {
        View view = (View)value;
        ActivityTeamMemberBinding binding = activity.binding;
        if (binding == null) {
            fb.j_2.n("binding");
            throw null;
        }

        boolean hasText;
        if (binding.nameInput.length() > 0) {
            hasText = true;
        } else {
            hasText = false;
        }

        // setText is skipped on an empty field so no text change is reported for it.
        if (hasText) {
            binding = activity.binding;
            if (binding == null) {
                fb.j_2.n("binding");
                throw null;
            }

            binding.nameInput.setText("");
        }

        binding = activity.binding;
        if (binding == null) {
            fb.j_2.n("binding");
            throw null;
        } else {
            // The keyboard is hidden and focus cleared even when the field was already empty.
            CommonUtilsKt.hideKeyboard(binding.nameInput);
            binding = activity.binding;

            if (binding == null) {
                fb.j_2.n("binding");
                throw null;
            } else {
                binding.nameInput.clearFocus();
                return ta.p_2.a;
            }
        }
    }

    public ClearSearchAndHideKeyboard(AdvancedTeamMemberActivity activity) {
        super(1);
        this.activity = activity;
    }
}
