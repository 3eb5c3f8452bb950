/*
 * Replaces the fragment view model's community map with a freshly received list, then updates the
 * screen from a loading flag. It is called with the list and a Boolean. The map is cleared and
 * refilled keyed by community id in list order, and then either the loading view is shown or the
 * view model's message data is set. A view model that is still null at any read throws
 * UninitializedPropertyAccessException rather than being skipped.
 */
package app.community.handlers;

import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.CommunityViewModel;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public final class ApplyCommunityListAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function2 {
    public final AllCommunityFragment fragment;

    public ApplyCommunityListAction(AllCommunityFragment allCommunityFragment) {
        super(2);
        this.fragment = allCommunityFragment;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        List<CommunityInfo> list = (List) first;
        boolean loading = ((Boolean) second).booleanValue();
        Intrinsics.checkNotNullParameter(list, "list");
        CommunityViewModel communityViewModel = this.fragment.viewModel;
        if (communityViewModel != null) {
            // Clearing first means communities absent from the new list do not linger from the
            // previous one.
            communityViewModel.getCommunityInfos().clear();
            CommunityViewModel infoViewModel = this.fragment.viewModel;
            if (infoViewModel != null) {
                LinkedHashMap<String, CommunityInfo> communityInfos = infoViewModel.getCommunityInfos();
                // Sized from the list length, so a list of 5 communities starts the pair list with
                // capacity 5.
                ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (CommunityInfo communityInfo : list) {
                    String communityId = communityInfo.getCommunityId();
                    entries.add(new kotlin.Pair(communityId, communityInfo));
                }
                // Duplicate ids collapse to one entry: the later CommunityInfo wins, but the key
                // keeps the position of its first appearance in the LinkedHashMap.
                MapsKt.putAll(communityInfos, entries);
                // The map is refreshed in both cases; only the follow-up UI step differs.
                if (loading) {
                    AllCommunityFragment.showLoading(this.fragment);
                } else {
                    CommunityViewModel messageViewModel = this.fragment.viewModel;
                    if (messageViewModel != null) {
                        messageViewModel.getMessageData().setValue("");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
