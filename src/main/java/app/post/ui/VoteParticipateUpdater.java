/*
 * A two-argument callback that refreshes a post's vote summary. The first number fills the
 * post_vote_participate_total template, which is shown in the vote total view. The second number
 * is formatted by NumberFormatter and shown in the vote count view.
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

public final class VoteParticipateUpdater extends Lambda implements Function2 {
    public final CommonPostHolder holder;

    public VoteParticipateUpdater(CommonPostHolder holder) {
        super(2);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object boxedTake, Object boxedParticipate) {
        // Both arguments arrive boxed and must be Numbers, or the cast throws ClassCastException.
        // An Integer or a Long both unbox to long.
        long take = ((Number) boxedTake).longValue();
        long participate = ((Number) boxedParticipate).longValue();
        TextView view = this.holder.binding.voteTotalView();
        String string = this.holder.binding.voteTotalView().getContext().getString(R.string.post_vote_participate_total);
        Intrinsics.checkNotNullExpressionValue(string, "binding.voteTotalView().…t_vote_participate_total)");
        // String.format uses the default locale here, and the one-element array is just the
        // varargs list for a single value.
        String format = String.format(string, Arrays.copyOf(new Object[]{Long.valueOf(take)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        view.setText(format);
        // The true flag is passed unchanged, so the count's display form is left to
        // NumberFormatter.
        this.holder.binding.voteCountView().setText(NumberFormatter.format(participate, true));
        return Unit.INSTANCE;
    }
}
