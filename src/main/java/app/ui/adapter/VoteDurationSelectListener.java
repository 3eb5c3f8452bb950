/*
 * Click handler for one row of a vote-duration list. It makes the row at its stored position the
 * only selected duration, refreshes the whole list, and then passes that duration to the adapter's
 * onDurationSelected callback.
 */
package app.ui.adapter;

import android.view.View;

import com.netease.uu.adapter.VoteDurationAdapter;
import com.netease.uu.model.VoteDuration;

import java.util.ArrayList;

public final class VoteDurationSelectListener extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<View, kotlin.Unit> {
    public final VoteDurationAdapter adapter;
    public final int position;

    @Override
    public final kotlin.Unit invoke(View obj) {
        View view = (View) obj;
        VoteDurationAdapter voteDurationAdapter = this.adapter;
        int position = this.position;

        // Mark only the clicked duration as selected
        Iterable iterable = voteDurationAdapter.durations;
        ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10));
        int index = 0;
        for (Object next : iterable) {
            int nextIndex = index + 1;
            // index counts up from 0; this check throws only if the index wrapped past
            // Integer.MAX_VALUE.
            if (index < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            ((VoteDuration) next).setSelected(index == position);
            arrayList.add(kotlin.Unit.INSTANCE);
            index = nextIndex;
        }
        // A full refresh is used because every row's selection may have changed, not only the
        // clicked row's.
        voteDurationAdapter.notifyDataSetChanged();
        VoteDurationAdapter voteDurationAdapter2 = this.adapter;
        // Reads the duration again by position, so position must be a valid index or get throws
        // after the list has already been updated.
        voteDurationAdapter2.onDurationSelected.invoke(voteDurationAdapter2.durations.get(this.position));
        return kotlin.Unit.INSTANCE;
    }

    public VoteDurationSelectListener(VoteDurationAdapter voteDurationAdapter, int position) {
        super(1);
        this.adapter = voteDurationAdapter;
        this.position = position;
    }
}
