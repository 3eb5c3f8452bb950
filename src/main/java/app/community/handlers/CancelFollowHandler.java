/*
 * Handles a tap on a community's follow control in the followed-community list, given the
 * CommunityInfo of that row. For a community already followed, it opens a confirmation dialog
 * built on the context of the fragment's root view. The dialog's unfollow button gets a listener
 * holding the fragment and the community, and showing the dialog is logged. For a community not
 * yet followed, it asks the fragment's view model to follow it by id at once. It reads the
 * fragment's binding and viewModel fields, so it must run only after the fragment has set them.
 */
package app.community.handlers;

import android.content.Context;

import com.netease.sj.R;
import com.netease.uu.common.databinding.FragmentFollowedCommunityListBinding;
import com.netease.uu.community.fragment.FollowedCommunityListFragment;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.community.viewmodel.FollowedCommunityListViewModel;
import com.netease.uu.dialog.UUAlertDialog;

import app.community.log.UnfollowCommunityAlterShowLog;
import app.eventlog.EventLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelFollowHandler extends Lambda implements Function1 {
    public final FollowedCommunityListFragment fragment;

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        CommunityInfo it = (CommunityInfo) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Nothing is unfollowed here; the unfollow happens only if the user presses the dialog's
        // unfollow button.
        if (it.isFollowed()) {
            FragmentFollowedCommunityListBinding fragmentFollowedCommunityListBinding = this.fragment.binding;
            if (fragmentFollowedCommunityListBinding == null) {
                // throwUninitializedPropertyAccessException always throws, so the throw null after
                // it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Context context = fragmentFollowedCommunityListBinding.getRoot().getContext();
            UUAlertDialog uUAlertDialog = new UUAlertDialog(context);
            FollowedCommunityListFragment this$0 = this.fragment;
            uUAlertDialog.setMessage(R.string.cancel_follow_message);
            // The unfollow action sits on the negative button and the dismissing action on the
            // positive one, so swapping these two calls changes which choice unfollows.
            uUAlertDialog.setNegativeButton(R.string.cancel_follow, new FollowedCommunityUnfollowClickListener(this$0, it));
            uUAlertDialog.setPositiveButton(R.string.cancel_follow_back, new FollowedCommunityCancelClickListener());
            uUAlertDialog.show();
            // One show log is written per dialog opened, whether or not the user goes on to
            // unfollow.
            EventLogger.InstanceHolder.instance.log(new UnfollowCommunityAlterShowLog());
        } else {
            FollowedCommunityListViewModel followedCommunityListViewModel = this.fragment.viewModel;
            if (followedCommunityListViewModel != null) {
                followedCommunityListViewModel.followCommunity(it.getCommunityId());
                return Unit.INSTANCE;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return Unit.INSTANCE;
    }

    public CancelFollowHandler(FollowedCommunityListFragment followedCommunityListFragment) {
        super(1);
        this.fragment = followedCommunityListFragment;
    }
}
