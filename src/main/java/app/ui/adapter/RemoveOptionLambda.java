/*
 * Removes a vote option by index, then renumbers the rest and resubmits the list. The removal
 * happens on a mutable copy of the current list, and each remaining option gets a fresh hint and
 * delete flag before submitList.
 */
package app.ui.adapter;

import androidx.recyclerview.widget.DiffUtil;
import app.community.post.PostLikeSyncTask;

import com.netease.sj.R;
import com.netease.uu.adapter.EditVoteOptionAdapter;
import com.netease.uu.model.VoteOptionEditor;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RemoveOptionLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final EditVoteOptionAdapter adapter;

    public RemoveOptionLambda(EditVoteOptionAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    @Override
    public final Unit invoke(Integer position) {
        boolean canDelete;
        int removeIndex = position.intValue();
        EditVoteOptionAdapter editVoteOptionAdapter = this.adapter;
        // At least two options must remain
        if (editVoteOptionAdapter.getCurrentList().size() > 2) {
            List<VoteOptionEditor> currentList = editVoteOptionAdapter.getCurrentList();
            // ListAdapter ignores a submit of the same list instance, so the removal is made on a
            // copy.
            List mutable = CollectionsKt.toMutableList(currentList);
            ((ArrayList) mutable).remove(removeIndex);
            Iterable<VoteOptionEditor> iterable = mutable;
            ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(mutable, 10));
            int index = 0;
            for (VoteOptionEditor next : iterable) {
                int nextIndex = index + 1;
                if (index >= 0) {
                    // Hints are numbered from 1 by new position: after removing the second of four
                    // options, the former third and fourth become options 2 and 3.
                    next.setHint(editVoteOptionAdapter.context.getString(R.string.vote_option_hint, String.valueOf(nextIndex)));
                    // Delete stays allowed only while more than two options remain, so going from
                    // four to three keeps it on and from three to two turns it off.
                    if (mutable.size() > 2) {
                        canDelete = true;
                    } else {
                        canDelete = false;
                    }
                    next.setCanDelete(canDelete);
                    results.add(Unit.INSTANCE);
                    index = nextIndex;
                } else {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
            }
            editVoteOptionAdapter.submitList(mutable, new PostLikeSyncTask(editVoteOptionAdapter, 2));
        }
        return Unit.INSTANCE;
    }
}
