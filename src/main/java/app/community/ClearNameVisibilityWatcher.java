/*
 * A text watcher for the team options activity that shows the clear-name button only while the
 * watched text is non-empty. The before and during callbacks do nothing, so all the work happens
 * after each edit.
 */
package app.community;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.netease.uu.common.databinding.ActivityTeamOptionsBinding;
import com.netease.uu.community.activity.TeamOptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ClearNameVisibilityWatcher implements TextWatcher {
    public final TeamOptionsActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    public ClearNameVisibilityWatcher(TeamOptionsActivity teamOptionsActivity) {
        this.activity = teamOptionsActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // binding is a late-initialised property, so reading it before the activity sets it throws
        // UninitializedPropertyAccessException.
        ActivityTeamOptionsBinding binding = this.activity.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View clearName = binding.clearName;
        Intrinsics.checkNotNullExpressionValue(clearName, "binding.clearName");
        // A null Editable counts as empty, which sets the button to GONE so it takes no layout
        // space.
        clearName.setVisibility(editable != null && editable.length() != 0 ? View.VISIBLE : View.GONE);
    }
}
