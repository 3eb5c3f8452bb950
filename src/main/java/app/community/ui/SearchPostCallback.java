/*
 * Merges a post search response into SearchViewModel's in-memory post list. Each returned post
 * updates the existing post with the same postId in place. The ids of updated posts whose new
 * status is non-zero are collected and published on suggestions. Posts left with status 0 are then
 * removed, the search time is stamped, and a copy of the remaining list is published on the posts
 * LiveData. Finally the returned posts are written to PostCacheManager.
 */
package app.community.ui;

import android.os.SystemClock;

import androidx.lifecycle.MutableLiveData;

import app.image.AppContextKt;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.community.viewmodel.SearchViewModel;
import com.netease.uu.model.Post;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.SearchPostResponse;
import com.netease.uu.model.response.UUNetworkResponse;

import network.NetworkError;
import kotlin.jvm.internal.Intrinsics;
import room.Resource;
import kotlin.collections.CollectionsKt;
import webview.PostCacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SearchPostCallback extends NetworkResponseHandler<SearchPostResponse> {
    public final SearchViewModel model;

    @Override
    public final void onError(NetworkError networkError) {}

    @Override
    public final boolean onFailureResponse(FailureResponse failureResponse) {
        return false;
    }

    @Override
    public final void handleSuccess(SearchPostResponse uUNetworkResponse) {
        Object obj;
        SearchPostResponse searchPostResponse = (SearchPostResponse) uUNetworkResponse;
        Intrinsics.checkNotNullParameter(searchPostResponse, "response");
        // searchedKeys is cleared even when the response list turns out to be null.
        this.model.searchedKeys.clear();
        List<Post> list2 = searchPostResponse.getList();
        // A null list leaves the post list, the suggestions and the posts LiveData untouched.
        if (list2 != null) {
            SearchViewModel searchViewModel = this.model;
            ArrayList<String> arrayList = new ArrayList<>();
            for (Post post : list2) {
                // Linear search for the first existing post with the same postId. Returned posts
                // that are not already in postList are ignored, never added.
                Iterator<Post> it = searchViewModel.postList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    if (Intrinsics.areEqual(((Post) obj).postId, post.postId)) {
                        break;
                    }
                }
                Post post2 = (Post) obj;
                if (post2 != null) {
                    int i = post.status;
                    post2.status = i;
                    post2.commentCount = post.commentCount;
                    post2.liked = post.liked;
                    post2.likeCount = post.likeCount;
                    post2.content = post.content;
                    // Only the ids of posts that were found and now have a non-zero status go into
                    // the published list.
                    if (i != 0) {
                        String str = post.postId;
                        Intrinsics.checkNotNullExpressionValue(str, "item.postId");
                        arrayList.add(str);
                    }
                }
            }
            // Removes every post whose status is 0, including posts this response did not touch.
            // Example: postList [A(0), B(0)] and response [A(2), C]. A becomes status 2 and its id
            // is collected, C is skipped, and B is removed, leaving [A].
            CollectionsKt.removeAll(searchViewModel.postList, PostVisibilityFilter2.INSTANCE);
            searchViewModel.lastSearchTime = SystemClock.elapsedRealtime();
            searchViewModel.suggestions.setValue(arrayList);
            MutableLiveData postsLiveData = searchViewModel.getPostsLiveData();
            Resource value = (Resource) searchViewModel.getPostsLiveData().getValue();
            // The cached flag is carried over from the current value, or false if there is none.
            // toList publishes a copy, so later changes to postList do not alter what observers
            // hold.
            postsLiveData.setValue(Resource.success(value != null ? value.cached : false, CollectionsKt.toList(searchViewModel.postList)));
            // Caches the full response list, including posts that were not in postList.
            PostCacheManager.cachePosts(AppContextKt.getAppContext(), list2);
        }
    }

    public SearchPostCallback(SearchViewModel searchViewModel) {
        this.model = searchViewModel;
    }
}
