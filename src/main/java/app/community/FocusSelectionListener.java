/*
 * A focus listener that copies the focus state of the watched view into the selected state of
 * nameLayout in the team options activity. The layout therefore counts as selected exactly while
 * that view holds focus, and reading binding before it is set throws.
 */
package app.community;

import android.view.View;

import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class FocusSelectionListener implements View.OnFocusChangeListener {
    public final TeamOptionsActivity activity;

    public FocusSelectionListener(TeamOptionsActivity teamOptionsActivity) {
        this.activity = teamOptionsActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        ActivityTeamOptionsBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.nameLayout.setSelected(hasFocus);
    }
}
