package app.ui.adapter;

import java.util.ArrayList;
import java.util.Iterator;

import com.netease.uu.adapter.EditVoteOptionAdapter;
import com.netease.uu.model.VoteOptionEditor;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Sets the text of the matching option in place; submitList is not called, so the list is not
 * diffed again.
 */
public final class ContentUpdateLambda extends Lambda implements Function2 {
    public final EditVoteOptionAdapter adapter;

    public ContentUpdateLambda(EditVoteOptionAdapter editVoteOptionAdapter) {
        super(2);
        this.adapter = editVoteOptionAdapter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        VoteOptionEditor voteOptionEditor = (VoteOptionEditor) obj;
        String str = (String) obj2;
        Iterable currentList = this.adapter.getCurrentList();
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList, 10));
        Iterator it2 = currentList.iterator();
        while (it2.hasNext()) {
            VoteOptionEditor voteOptionEditor2 = (VoteOptionEditor) it2.next();
            // Matching uses equals, so every element equal to the edited one gets the text, not
            // only the first.
            boolean b = Intrinsics.areEqual(voteOptionEditor2, voteOptionEditor);
            Unit unit = Unit.INSTANCE;
            if (b) {
                voteOptionEditor2.setContent(str);
                arrayList.add(unit);
            } else {
                arrayList.add(unit);
            }
        }
        return Unit.INSTANCE;
    }
}
