/*
 * No-argument function that removes focus from whichever view inside the vote editor's root layout
 * holds it, returning Unit, and throws an uninitialized-property exception if the binding has not
 * been set.
 */
package app.ui.handlers;

import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.common.databinding.ActivityVoteEditBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoteEditClearFocus extends Lambda<Unit> implements Function0<Unit> {
    public final VoteEditActivity activity;

    public VoteEditClearFocus(VoteEditActivity voteEditActivity) {
        super(0);
        this.activity = voteEditActivity;
    }

    @Override
    public final Unit invoke() {
        ActivityVoteEditBinding activityVoteEditBinding = this.activity.binding;
        if (activityVoteEditBinding != null) {
            activityVoteEditBinding.rootLayout.clearFocus();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
