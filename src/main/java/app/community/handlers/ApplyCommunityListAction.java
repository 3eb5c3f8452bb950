package app.community.handlers;

import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.CommunityViewModel;

import ua.b0_2;
import ua.m_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Replaces the view model's community map with the given list, then either shows loading or resets
 * the message.
 */
public final class ApplyCommunityListAction extends fb.l_2 implements eb.p_2 {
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
            // Cleared first so communities absent from the new list do not linger.
            communityViewModel.getCommunityInfos().clear();
            CommunityViewModel infoViewModel = this.fragment.viewModel;
            if (infoViewModel != null) {
                LinkedHashMap<String, CommunityInfo> communityInfos = infoViewModel.getCommunityInfos();
                // Each entry pairs a community id with its info, built in list order.
                ArrayList entries = new ArrayList(m_2.t(list, 10));
                for (CommunityInfo communityInfo : list) {
                    String communityId = communityInfo.getCommunityId();
                    entries.add(new ta.i_2(communityId, communityInfo));
                }
                b0_2.l(communityInfos, entries);
                // Only one of the two happens: loading shows the loading state, otherwise message
                // data becomes an empty string.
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
                return ta.p_2.a;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Any null view model ends in throw null after j_2.n.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }
}
