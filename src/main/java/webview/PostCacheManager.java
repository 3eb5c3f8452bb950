/*
 * Prefetches community posts so WebView requests can later be answered from memory. Three entry
 * points turn collections, interaction notifications or posts into BatchPostsParam pairs of
 * community id and post id, and prefetchPosts sends them in one BatchPostsRequest. A successful
 * reply goes to UpdatePostsCacheCoroutine on the IO dispatcher, which fills postCache with JSON
 * keyed by buildCacheKey. Failures and errors are dropped without any effect on the cache.
 */
package webview;

import android.content.Context;
import android.util.LruCache;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import app.params.BatchPostsParam;
import app.params.BatchPostsRequest;
import app.ui.callback.NetworkResponseHandler;
import com.netease.uu.model.Collection;
import com.netease.uu.model.Post;
import com.netease.uu.model.SimpleCommunityInfo;
import com.netease.uu.model.comment.InteractionNotification;
import com.netease.uu.model.comment.InteractionSubject;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import network.NetworkError;
import network.RequestDispatcher;
import com.netease.uu.community.model.response.BatchPostsResponse;
import kotlin.jvm.internal.Intrinsics;
import util.DataChecks;

import java.util.ArrayList;
import java.util.List;

public final class PostCacheManager {
    public static final PostCacheManager instance = new PostCacheManager();
    /**
     * LruCache is not subclassed here, so the default sizeOf of 1 applies and the limit counts
     * entries, not bytes.
     */
    public static final LruCache<String, String> postCache = new LruCache<>(5242880);

    public static final void cacheCollections(Context context, List<Collection> collections) {
        Intrinsics.checkNotNullParameter(collections, "collection");
        // params stays null for an empty input, so prefetchPosts sends nothing; a non-empty input
        // whose entries are all filtered out still sends a request with an empty list.
        ArrayList<BatchPostsParam> params = null;
        if (!collections.isEmpty()) {
            params = new ArrayList<>();
            for (Collection collection : collections) {
                // Collections with status 0 are skipped; for the rest, a null community id or post
                // id throws NullPointerException from checkNotNull.
                if (collection.getStatus() != 0) {
                    String communityId = collection.getCommunityId();
                    Intrinsics.checkNotNull(communityId);
                    String postId = collection.getPostId();
                    Intrinsics.checkNotNull(postId);
                    params.add(new BatchPostsParam(communityId, postId));
                }
            }
        }
        instance.prefetchPosts(context, params);
    }

    public static final void cacheNotifications(Context context, List<? extends InteractionNotification> notifications) {
        // A null notification list throws at isEmpty below; context is not checked here.
        ArrayList<BatchPostsParam> params = null;
        if (!notifications.isEmpty()) {
            params = new ArrayList<>();
            for (InteractionNotification notification : notifications) {
                String momentType = notification.momentType;
                // PUBLISH notifications take both ids from the attached post. Any other type takes
                // the post id from subject and the community id from communityInfo. Entries
                // missing either id are skipped by allNotEmpty.
                if (Intrinsics.areEqual(momentType, "PUBLISH")) {
                    Post post = notification.post;
                    if (DataChecks.allNotEmpty(post != null ? post.getCommunityId() : null, post != null ? post.postId : null)) {
                        Post post2 = notification.post;
                        Intrinsics.checkNotNull(post2);
                        String communityId = post2.getCommunityId();
                        Intrinsics.checkNotNullExpressionValue(communityId, "it.post!!.getCommunityId()");
                        Post post3 = notification.post;
                        Intrinsics.checkNotNull(post3);
                        String postId = post3.postId;
                        Intrinsics.checkNotNullExpressionValue(postId, "it.post!!.postId");
                        params.add(new BatchPostsParam(communityId, postId));
                    }
                } else {
                    InteractionSubject interactionSubject = notification.subject;
                    SimpleCommunityInfo simpleCommunityInfo = notification.communityInfo;
                    if (DataChecks.allNotEmpty(interactionSubject != null ? interactionSubject.id : null, simpleCommunityInfo != null ? simpleCommunityInfo.getId() : null)) {
                        InteractionSubject interactionSubject2 = notification.subject;
                        Intrinsics.checkNotNull(interactionSubject2);
                        String postId = interactionSubject2.id;
                        Intrinsics.checkNotNullExpressionValue(postId, "it.subject!!.id");
                        SimpleCommunityInfo simpleCommunityInfo2 = notification.communityInfo;
                        Intrinsics.checkNotNull(simpleCommunityInfo2);
                        String communityId = simpleCommunityInfo2.getId();
                        params.add(new BatchPostsParam(communityId, postId));
                    }
                }
            }
        }
        instance.prefetchPosts(context, params);
    }

    public static final void cachePosts(Context context, List<? extends Post> posts) {
        Intrinsics.checkNotNullParameter(context, "context");
        ArrayList<BatchPostsParam> params = null;
        // A null list is treated like an empty one; posts with status 0 are skipped.
        if (!(posts == null || posts.isEmpty())) {
            params = new ArrayList<>();
            for (Post post : posts) {
                if (post.status != 0) {
                    String communityId = post.communityId;
                    Intrinsics.checkNotNullExpressionValue(communityId, "post.communityId");
                    String postId = post.postId;
                    Intrinsics.checkNotNullExpressionValue(postId, "post.postId");
                    params.add(new BatchPostsParam(communityId, postId));
                }
            }
        }
        instance.prefetchPosts(context, params);
    }

    /**
     * Plain concatenation with no separator: community "12" and post "345" give "12345". Every
     * writer and reader of postCache must build keys through this method.
     */
    public final String buildCacheKey(String communityId, String postId) {
        return communityId + postId;
    }

    public final void prefetchPosts(Context context, List<BatchPostsParam> params) {
        try {
            // Null params means there was nothing to ask for, so no request is made.
            if (params != null) {
                RequestDispatcher.getInstance(context).dispatch(new BatchPostsRequest(params, new PostCacheCallback()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Only success has an effect: onFailureResponse returns false and onError does nothing, so a
     * failed prefetch leaves postCache as it was.
     */
    public static final class PostCacheCallback extends NetworkResponseHandler {
        public PostCacheCallback() {
        }

        @Override
        public final boolean onFailureResponse(FailureResponse failureResponse) {
            return false;
        }

        @Override
        public final void onError(NetworkError networkError) {
        }

        @Override
        public final void handleSuccess(UUNetworkResponse response) {
            BatchPostsResponse postListResponse = (BatchPostsResponse) response;
            Intrinsics.checkNotNullParameter(postListResponse, "response");
            // The update runs in GlobalScope, so it is not tied to any screen's lifetime and may
            // finish after the caller is gone.
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new UpdatePostsCacheCoroutine(postListResponse, null));
        }
    }
}
