package app.callbacks;

import android.view.View;

import com.netease.ps.im.activity.AdvancedTeamMemberActivity;
import com.netease.ps.im.databinding.ActivityTeamMemberBinding;

/**
 * Click action that empties the search field.
 */
public final class ClearSearchAction extends fb.l_2 implements eb.l_2 {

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

        // Text is set only when the field is not already empty, so an empty field fires no text
        // watcher event.
        if (hasText) {
            binding = activity.binding;
            if (binding == null) {
                fb.j_2.n("binding");
                throw null;
            }

            binding.nameInput.setText("");
        }

        return ta.p_2.a;
    }

    public ClearSearchAction(AdvancedTeamMemberActivity activity) {
        super(1);
        this.activity = activity;
    }
}
