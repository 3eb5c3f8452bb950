/*
 * Click lambda for the vote editor. It opens a VoteDurationDialogFragment with the currently
 * selected duration value under "arg_selected_duration". It also registers a
 * VoteDurationSelectedHandler so the activity receives the user's choice.
 */
package app.ui.handlers;

import android.os.Bundle;

import kotlin.Unit;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.dialog.VoteDurationDialogFragment;
import com.netease.uu.model.VoteDuration;

public final class VoteDurationClickHandler extends kotlin.jvm.internal.Lambda<Unit> implements kotlin.jvm.functions.Function1<View, Unit> {
    public final VoteEditActivity activity;

    public VoteDurationClickHandler(VoteEditActivity voteEditActivity) {
        // super(1) declares the lambda's arity of one argument.
        super(1);
        this.activity = voteEditActivity;
    }

    @Override
    public final Unit invoke(View obj) {
        View view = (View) obj;
        VoteEditActivity voteEditActivity = this.activity;
        VoteDuration voteDuration = voteEditActivity.voteDuration;
        if (voteDuration == null) {
            // The duration must be set before any click. Otherwise this throws and no dialog
            // opens.
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("voteDuration");
            throw null;
        }
        long value = voteDuration.getValue();
        VoteDurationDialogFragment fragment = new VoteDurationDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("arg_selected_duration", value);
        // The value travels in the fragment's arguments Bundle, which Android keeps when it
        // recreates the fragment.
        fragment.setArguments(bundle);
        FragmentManager fragmentManager = voteEditActivity.getSupportFragmentManager();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Shows the dialog through the activity's support fragment manager.
        fragment.showDialog(fragmentManager, new VoteDurationSelectedHandler(voteEditActivity));
        return kotlin.Unit.INSTANCE;
    }
}
