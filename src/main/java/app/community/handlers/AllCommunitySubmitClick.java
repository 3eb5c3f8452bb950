/*
 * Handles a click on the confirm button of the all-communities screen. It collects the ids of the
 * communities currently selected in the fragment's view model and logs them as a confirm event. It
 * then shows the fragment's loading state.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.CommunityViewModel;

import java.util.ArrayList;
import java.util.Collection;

import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.community.log.PostChooseCommunityConfirmLog;

public final class AllCommunitySubmitClick extends Lambda implements Function1 {
    public final AllCommunityFragment fragment;

    public AllCommunitySubmitClick(AllCommunityFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object value) {
        final View view = (View) value;
        final CommunityViewModel viewModel = this.fragment.viewModel;
        if (viewModel != null) {
            // The ids follow the iteration order of the selected-communities map's values, which
            // are copied to a list first.
            final Collection<CommunityInfo> values = viewModel.getSelectedCommunities().values();
            Intrinsics.checkNotNullExpressionValue(values, "viewModel.selectedCommunities.values");
            final Iterable iterable = kotlin.collections.CollectionsKt.toList(values);
            // Capacity is the collection's size, or 10 when the iterable's size is unknown.
            final ArrayList<String> list = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (final CommunityInfo communityInfo : (Iterable<CommunityInfo>) iterable) {
                list.add(communityInfo.getCommunityId());
            }
            // The event is logged before loading is shown. With nothing selected, the list is
            // empty and the event is still sent.
            EventLogger.logEvent(new PostChooseCommunityConfirmLog(list));
            AllCommunityFragment.showLoading(this.fragment);
            return Unit.INSTANCE;
        }
        // Reached only when the fragment's viewModel was never assigned.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
