/*
 * Applies a refreshed followed feed to a followed view model; every reply clears the loading flag.
 * On success it replaces the followed header list, patches posts already in the post set, tags and
 * prunes them by status, publishes the set, tags and refresh time, then caches the reply's posts.
 */
package app.community.ui;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;

import com.netease.uu.community.model.FollowedHeader;
import com.netease.uu.community.viewmodel.FollowedViewModel;
import com.netease.uu.model.Post;
import com.netease.uu.model.response.FailureResponse;

import network.NetworkError;

import kotlin.jvm.internal.Intrinsics;

import com.netease.uu.community.model.response.FollowedResponse;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import webview.PostCacheManager;

public final class FollowedRefreshCallback extends NetworkResponseHandler<FollowedResponse> {
    public final FollowedViewModel viewModel;

    public FollowedRefreshCallback(FollowedViewModel viewModel) {
        super();
        this.viewModel = viewModel;
    }

  @Override
  public final boolean onFailureResponse(FailureResponse response) {
    viewModel.loading = false;
    return false;
  }

  @Override
  public final void onError(NetworkError error) {
    viewModel.loading = false;
  }

@Override
public final void handleSuccess(FollowedResponse followedResponse) {
    FollowedResponse response = followedResponse;
    Intrinsics.checkNotNullParameter(response, "response");
    viewModel.loading = false;
    // postIds is emptied on every successful refresh, even when the reply carries no post list.
    viewModel.postIds.clear();
    MutableLiveData<List<FollowedHeader.FollowedInfo>> followedInfos = viewModel.followedInfos;
    FollowedHeader header = response.getHeader();
    List followed;
    // A missing header or followed list publishes an empty list rather than null.
    if (header == null || (followed = header.getFollowed()) == null) {
        followed = EmptyList.INSTANCE;
    }
    followedInfos.setValue(followed);
    List<Post> posts = response.getList();
    if (posts != null) {
        FollowedViewModel model = viewModel;
        ArrayList<String> newTags = new ArrayList<>();
        for (Post item : posts) {
            Post existing = null;
            // Linear match on postId, so n reply posts against m held ones cost up to n×m
            // comparisons; reply posts with no match are not added, only existing ones are
            // updated.
            for (Post post : model.postSet) {
                if (Intrinsics.areEqual(post.postId, item.postId)) {
                    existing = post;
                    break;
                }
            }
            if (existing != null) {
                // Copies the new status into the held post and keeps it for the tag check below.
                int status = existing.status = item.status;
                existing.commentCount = item.commentCount;
                existing.liked = item.liked;
                existing.likeCount = item.likeCount;
                existing.content = item.content;
                if (status != 0) {
                    String postId = item.postId;
                    Intrinsics.checkNotNullExpressionValue(postId, "item.postId");
                    newTags.add(postId);
                }
            }
        }

        // Runs after all patching, so a post whose fresh status is 0 is removed, and so is any
        // held status-0 post the reply did not mention.
        CollectionsKt.removeAll(model.postSet, PendingPostFilter.INSTANCE);
        model.tags.setValue(newTags);
        model.lastRefreshTime = SystemClock.elapsedRealtime();
        model.posts.setValue(CollectionsKt.toList(model.postSet));
        // Caches every reply post, including ones that matched nothing in the set.
        PostCacheManager.cachePosts(AppContextKt.getAppContext(), posts);
    }
}

}
