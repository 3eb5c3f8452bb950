/*
 * Handles a tap on a community's follow control in the all-communities tab, receiving that
 * community's CommunityInfo. For a followed community it builds a confirmation dialog in the
 * context of the fragment's binding, sets AllCommunityUnfollowClickListener and
 * AllCommunityCancelClickListener as its two buttons, and logs that the dialog was shown. Any
 * other community is followed right away through the fragment's followed-community view model, by
 * community id. It reads the fragment's binding and view model fields on every call, so their
 * state at tap time decides the outcome.
 */
package app.community.handlers;

import android.content.Context;

import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentAllCommunityTabBinding;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.dialog.UUAlertDialog;

import app.community.log.UnfollowCommunityAlterShowLog;
import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllCommunityFollowClickLambda extends Lambda<Unit> implements Function1<CommunityInfo, Unit> {

    public final AllCommunityTabFragment fragment;

    public AllCommunityFollowClickLambda(final AllCommunityTabFragment allCommunityTabFragment) {
        super(1);
        this.fragment = allCommunityTabFragment;
    }

    // Followed communities ask for confirmation before unfollowing; others are followed directly.
    Unit invoke1(final CommunityInfo communityInfo) {
        Intrinsics.checkNotNullParameter((Object)communityInfo, "it");
        if (communityInfo.isFollowed()) {
            final FragmentAllCommunityTabBinding binding = this.fragment.binding;
            if (binding != null) {
                final Context context           = binding.rootLayout.getContext();
                final UUAlertDialog uuAlertDialog = new UUAlertDialog(context);
                final AllCommunityTabFragment fragment  = this.fragment;
                uuAlertDialog.setMessage(R.string.cancel_follow_message);
                // The unfollow action sits on the negative button. The listener gets this fragment
                // and this community, so nothing changes until the user taps it.
                uuAlertDialog.setNegativeButton(R.string.cancel_follow, new AllCommunityUnfollowClickListener(fragment, communityInfo));
                // The positive button keeps the follow, and its listener only logs an event.
                uuAlertDialog.setPositiveButton(R.string.cancel_follow_back, new AllCommunityCancelClickListener());
                uuAlertDialog.show();
                // This is logged after show(), so it is recorded only on the branch where the
                // binding existed.
                EventLogger.InstanceHolder.instance.log(new UnfollowCommunityAlterShowLog());
            }
            else {
                // A null binding throws here, so no dialog is shown and no event is logged.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        else {
            // A null view model is skipped without error, unlike a null binding, so the tap then
            // does nothing.
            final FollowedCommunityListViewModel followedCommunityListViewModel = this.fragment.followedCommunityListViewModel;
            if (followedCommunityListViewModel != null) {
                followedCommunityListViewModel.followCommunity(communityInfo.getCommunityId());
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Function1 entry point. It delegates to invoke1 and always returns Unit.
     */
    @Override
    public final Unit invoke(final CommunityInfo communityInfo) {
        return this.invoke1(communityInfo);
    }
}
