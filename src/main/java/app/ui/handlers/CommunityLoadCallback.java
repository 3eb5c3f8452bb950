/*
 * Handles the reply to loading a community page. Every outcome first hides the skeleton screen if
 * one is set. A network error or a failure reply shows a toast and replaces the app bar with the
 * error view. A successful reply is stored on the activity and drives the header's size, images,
 * texts, stats and publish button. It then calls CommunityActivity.showCommunityTab at once, or
 * stores a DeferredCommunityTask in pendingAction when the fragment manager has already saved its
 * state.
 */
package app.ui.handlers;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.netease.sj.R;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.model.CommunityHeader;
import com.netease.uu.model.log.community.PostEditorEntryShowLog;
import com.netease.uu.model.response.CommunityCategoriesResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;
import com.netease.uu.widget.skeleton.ViewSkeletonScreen;

import java.util.Objects;

import app.settings.CommentSettings;
import app.eventlog.EventLogger;
import com.netease.uu.utils.FilePickerUtils;
import app.image.ImageLoader2;
import network.NetworkError;
import app.ui.callback.NetworkResponseHandler;
import util.DensityUtils;

public final class CommunityLoadCallback extends NetworkResponseHandler {
    public final CommunityActivity activity;
    public final String communityId;
    public final String sourceTag;

    public CommunityLoadCallback(CommunityActivity activity, String communityId, String sourceTag) {
        this.activity = activity;
        this.communityId = communityId;
        this.sourceTag = sourceTag;
    }

    @Override
    public final void onError(@NonNull NetworkError networkError) {
        // The skeleton placeholder is dismissed whatever the outcome; it may be null, so each
        // handler checks before hiding it.
        ViewSkeletonScreen viewSkeletonScreen = this.activity.skeletonScreen;
        if (viewSkeletonScreen != null) {
            viewSkeletonScreen.hide();
        }
        UUToast.display(R.string.network_error_retry);
        CommunityActivity communityActivity = this.activity;
        // The app bar is removed and the root of the error view is shown in its place.
        communityActivity.binding.appBar.setVisibility(View.GONE);
        communityActivity.binding.errorView.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public final boolean onFailureResponse(@NonNull FailureResponse failureResponse) {
        ViewSkeletonScreen viewSkeletonScreen = this.activity.skeletonScreen;
        if (viewSkeletonScreen != null) {
            viewSkeletonScreen.hide();
        }
        // A failure reply is treated as a missing community: it gets the same hiding and error
        // view as onError but a different toast, and the method returns false.
        UUToast.display(R.string.community_not_exist);
        CommunityActivity communityActivity = this.activity;
        communityActivity.binding.appBar.setVisibility(View.GONE);
        communityActivity.binding.errorView.getRoot().setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public final void handleSuccess(@NonNull UUNetworkResponse response) {
        CommunityCategoriesResponse communityCategoriesResponse = (CommunityCategoriesResponse) response;
        ViewSkeletonScreen viewSkeletonScreen = this.activity.skeletonScreen;
        if (viewSkeletonScreen != null) {
            viewSkeletonScreen.hide();
        }
        CommunityHeader communityHeader = communityCategoriesResponse.communityInfo;
        // A reply without community info cannot build the header, so a data-fault toast is shown
        // and the activity finishes; no activity field is changed on this path.
        if (communityHeader == null) {
            UUToast.display(R.string.server_data_fault);
            this.activity.finish();
            return;
        }
        CommunityActivity communityActivity = this.activity;
        communityActivity.publishEntries = communityCategoriesResponse.publishEntry;
        communityActivity.header = communityHeader;
        communityActivity.enableUserPost = CommentSettings.isUserPostAllowed(communityCategoriesResponse.enableUserPost);
        this.activity.enableUserComment = CommentSettings.isReplyAllowed(communityCategoriesResponse.enableUserComment);
        CommunityActivity communityActivity2 = this.activity;
        Objects.requireNonNull(communityActivity2);
        int statusBarHeight = DensityUtils.getStatusBarHeight(communityActivity2);
        // Header height is status bar plus action bar plus 12 dp. For example, a 72 px status bar,
        // a 168 px action bar and 12 dp converting to 36 px give toolbarHeight 240 and
        // headerHeight 276.
        int toolbarHeight = DensityUtils.getActionBarHeight(communityActivity2) + statusBarHeight;
        int headerHeight = DensityUtils.dpToPx(communityActivity2.getActivity(), 12.0f) + toolbarHeight;
        // The cast requires headerLayout to sit inside a CollapsingToolbarLayout; layout params
        // from any other parent would throw ClassCastException here.
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) communityActivity2.binding.headerLayout.getLayoutParams();
        layoutParams.height = headerHeight;
        communityActivity2.binding.headerLayout.setLayoutParams(layoutParams);
        communityActivity2.binding.headerLayout.setPadding(0, DensityUtils.getActionBarHeight(communityActivity2), 0, 0);
        communityActivity2.binding.appBar.addOnOffsetChangedListener(new CommunityHeaderOffsetListener(communityActivity2, communityHeader));
        // The background loads at original size with the default header drawable as placeholder,
        // while the same icon URL is scaled and loaded into both the large avatar and the toolbar
        // avatar.
        ImageLoader2.loadImageWithPlaceholder(FilePickerUtils.toOriginalSizeUrl(communityHeader.getBackground()), communityActivity2.binding.headerBackground, R.drawable.ic_img_community_header_bg_default);
        ImageLoader2.loadImage(FilePickerUtils.toDefaultScaledUrl(communityHeader.getIcon()), communityActivity2.binding.avatar);
        ImageLoader2.loadImage(FilePickerUtils.toDefaultScaledUrl(communityHeader.getIcon()), communityActivity2.binding.toolbarAvatar);
        communityActivity2.binding.nameText.setText(communityHeader.getName());
        communityActivity2.binding.toolbarTitle.setText(communityHeader.getName());
        communityActivity2.updateFollowButton(communityHeader);
        communityActivity2.updateStats(communityHeader);
        // When posting is allowed, the publish button is shown, wired to a CommunityHost click
        // handler, and an editor-entry show event is logged for this community; otherwise the
        // button is hidden.
        if (communityActivity2.enableUserPost) {
            communityActivity2.binding.publishButton.setVisibility(View.VISIBLE);
            communityActivity2.binding.publishButton.setOnClickListener(new CommunityHost(communityActivity2));
            EventLogger.logEvent(PostEditorEntryShowLog.communityDetail(communityActivity2.communityId));
        } else {
            communityActivity2.binding.publishButton.setVisibility(View.GONE);
        }
        // If the fragment manager has already saved its state, the tab is not shown now; instead a
        // kind-0 DeferredCommunityTask holding this callback, the reply, the id and the source tag
        // is stored in pendingAction.
        if (this.activity.getSupportFragmentManager().isStateSaved()) {
            this.activity.pendingAction = new DeferredCommunityTask(this, communityCategoriesResponse, this.communityId, this.sourceTag, 0);
            return;
        }
        CommunityActivity.showCommunityTab(this.activity, communityCategoriesResponse, this.communityId, this.sourceTag);
    }
}
