/*
 * Two-argument callback that stores edited text on a vote option: it walks the adapter's current
 * list and sets the content on each item equal to the given option.
 */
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

public final class ContentUpdateLambda extends Lambda implements Function2 {
    public final EditVoteOptionAdapter adapter;

    public ContentUpdateLambda(EditVoteOptionAdapter adapter) {
        super(2);
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object option, Object text) {
        VoteOptionEditor voteOptionEditor = (VoteOptionEditor) option;
        String content = (String) text;
        Iterable currentList = this.adapter.getCurrentList();
        ArrayList results = new ArrayList(CollectionsKt.collectionSizeOrDefault(currentList, 10));
        Iterator it = currentList.iterator();
        while (it.hasNext()) {
            VoteOptionEditor item = (VoteOptionEditor) it.next();
            // Matching uses equals, so every item equal to the option gets the text; items change
            // in place and no new list is submitted to the adapter.
            boolean matches = Intrinsics.areEqual(item, voteOptionEditor);
            Unit unit = Unit.INSTANCE;
            if (matches) {
                item.setContent(content);
                results.add(unit);
            } else {
                results.add(unit);
            }
        }
        return Unit.INSTANCE;
    }
}
