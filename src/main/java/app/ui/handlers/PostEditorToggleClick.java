/*
 * Click handler that flips the post editor's insert-game-card checkbox to its opposite state, and
 * throws an uninitialized-property exception if the binding has not been set.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.CompoundButton;

import com.netease.uu.activity.PostEditorActivity;
import com.netease.uu.common.databinding.ActivityPostEditorBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PostEditorToggleClick extends Lambda<Unit> implements Function1<View, Unit> {
    public final PostEditorActivity activity;

    public PostEditorToggleClick(PostEditorActivity postEditorActivity) {
        super(1);
        this.activity = postEditorActivity;
    }

    @Override
    public final Unit invoke(View obj) {
        View it = (View) obj;
        ActivityPostEditorBinding activityPostEditorBinding = this.activity.binding;
        if (activityPostEditorBinding != null) {
            CompoundButton compoundButton = activityPostEditorBinding.cbInsertGameCard;
            // Because the state always changes here, setChecked also fires the box's own change
            // listener, if one is set, just as a direct tap would.
            compoundButton.setChecked(!compoundButton.isChecked());
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
