package app.ui.handlers;

import com.netease.uu.activity.VoteEditActivity;
import com.netease.uu.model.VoteDuration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the duration picked in the vote-duration dialog: the vote editor keeps it and shows
 * its label, as onCreate does for the initial duration.
 */
public final class VoteDurationSelectedHandler extends Lambda<Unit> implements Function1<VoteDuration, Unit> {
    public final VoteEditActivity activity;

    public VoteDurationSelectedHandler(VoteEditActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(VoteDuration duration) {
        activity.voteDuration = duration;
        activity.binding.deadlineText.setText(duration.getText());
        return Unit.INSTANCE;
    }
}
