/*
 * A two-argument callback with the same steps as VoteParticipateUpdater. It writes the vote count
 * into the post_vote_participate_total template in the vote total view, and the formatted voter
 * count into the vote count view.
 */
package app.post.ui;

import android.widget.TextView;

import app.image.NumberFormatter;
import com.netease.sj.R;
import com.netease.uu.community.holder.CommonPostHolder;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class VoteTotalUpdater extends Lambda implements Function2 {
    public final CommonPostHolder holder;

    public VoteTotalUpdater(CommonPostHolder holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object boxedVoteCount, Object boxedVoteUserCount) {
        // Arguments are unboxed from any Number, so an Integer or a Long both work; a non-Number
        // throws ClassCastException.
        long voteCount = ((Number) boxedVoteCount).longValue();
        long voteUserCount = ((Number) boxedVoteUserCount).longValue();
        TextView view = this.holder.binding.voteTotalView();
        String string = this.holder.binding.voteTotalView().getContext().getString(R.string.post_vote_participate_total);
        Intrinsics.checkNotNullExpressionValue(string, "binding.voteTotalView().…t_vote_participate_total)");
        // voteCount fills the template's placeholder in the default locale. voteUserCount goes to
        // voteCountView instead.
        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(voteCount)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        view.setText(format);
        // This call matches VoteParticipateUpdater, so both updaters show the same text for the
        // same inputs.
        this.holder.binding.voteCountView().setText(NumberFormatter.format(voteUserCount, true));
        return Unit.INSTANCE;
    }
}
