/*
 * Kotlin one-argument function that, given a community from the search list, first makes sure the
 * user is logged in and then lets FollowCommunityListener follow or unfollow that community.
 */
package app.social.ui;

import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.fragment.SearchCommunityFragment;

import app.image.AccountManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CommunityInfoFollowHandler extends Lambda<Unit> implements Function1<CommunityInfo, Unit> {
    public final SearchCommunityFragment fragment;

    public CommunityInfoFollowHandler(SearchCommunityFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke(CommunityInfo communityInfo) {
        CommunityInfo communityInfo2 = communityInfo;
        // A null community throws here, before any login prompt appears.
        Intrinsics.checkNotNullParameter(communityInfo2, "communityInfo");

        AccountManager.getInstance().requireLogin(fragment.getContext(),
                new FollowCommunityListener(communityInfo2, fragment));
        return Unit.INSTANCE;
    }
}
