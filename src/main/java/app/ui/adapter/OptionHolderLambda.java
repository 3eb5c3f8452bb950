/*
 * Forwards a vote option's view holder to the adapter's item action callback. The callback is read
 * on each invoke rather than captured, so one assigned later still receives calls, and a null
 * callback makes the call do nothing.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.EditVoteOptionAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OptionHolderLambda extends Lambda<Unit> implements Function1<RecyclerView.ViewHolder, Unit> {
    public final EditVoteOptionAdapter adapter;

    public OptionHolderLambda(EditVoteOptionAdapter editVoteOptionAdapter) {
        super(1);
        this.adapter = editVoteOptionAdapter;
    }

    @Override
    public final Unit invoke(RecyclerView.ViewHolder obj) {
        RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) obj;
        Function1<? super RecyclerView.ViewHolder, Unit> function1 = this.adapter.onItemAction;
        if (function1 != null) {
            function1.invoke(viewHolder);
        }
        return Unit.INSTANCE;
    }
}
