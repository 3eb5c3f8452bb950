/*
 * Coroutine body that turns a batch post reply into cached JSON for WebView interception. For each
 * post object it finds the first video source URL in the HTML under content.content and marks the
 * object with status and message "ok". It then serialises the object, swaps that video URL for the
 * video player's proxy URL and stores the text in PostCacheManager.postCache under the key built
 * from coid and post_id. Posts missing either id are skipped, and a null list stores nothing.
 */
package webview;

import android.util.LruCache;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import com.google.gson.JsonObject;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import json.JsonConverter;
import com.netease.uu.community.model.response.BatchPostsResponse;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.netease.uu.media.player.VideoPlayerManager;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@DebugMetadata(c = "com.netease.uu.web.cache.PostCacheManager$updatePostsCache$1", f = "PostCacheManager.kt", l = {}, m = "invokeSuspend")
public final class UpdatePostsCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BatchPostsResponse response;

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Iterable<JsonObject> list = response.getList();
        if (list != null) {
            for (JsonObject post : list) {
                // First video source URL found in the post's HTML content
                String videoUrl;
                // The shape is checked step by step: a missing content field, a non-object content
                // or a missing inner content leaves videoUrl null.
                if (post.has("content") && (post.get("content") instanceof JsonObject) && post.get("content").getAsJsonObject().has("content")) {
                    String content = post.get("content").getAsJsonObject().get("content").getAsString();
                    // The lookbehind and lookahead keep only the http-prefixed value after src="
                    // and before a closing quote followed by whitespace and type="video/. The lazy
                    // match stops at the first such ending, and only the first match in the
                    // content is used.
                    Matcher matcher = Pattern.compile("(?<=<source src=\")http.*?(?=\"\\stype=\"video/)").matcher(content);
                    if (matcher.find()) {
                        videoUrl = matcher.group();
                    } else {
                        videoUrl = null;
                    }
                } else {
                    videoUrl = null;
                }
                if (post.has("post_id") && post.has("coid")) {
                    String postId = post.get("post_id").getAsString();
                    String communityId = post.get("coid").getAsString();
                    // Make the cached JSON look like a successful API response
                    post.addProperty("status", "ok");
                    post.addProperty("message", "ok");
                    String json = new JsonConverter().toJson(post);
                    LruCache<String, String> lruCache = PostCacheManager.postCache;
                    PostCacheManager postCacheManager = PostCacheManager.instance;
                    Intrinsics.checkNotNullExpressionValue(communityId, "communityId");
                    Intrinsics.checkNotNullExpressionValue(postId, "postId");
                    String cacheKey = postCacheManager.buildCacheKey(communityId, postId);
                    if (!(videoUrl == null || videoUrl.length() == 0)) {
                        String proxyVideoUrl = VideoPlayerManager.instance().getProxyUrl(videoUrl, false);
                        Intrinsics.checkNotNullExpressionValue(json, "json");
                        Intrinsics.checkNotNull(videoUrl);
                        Intrinsics.checkNotNullExpressionValue(proxyVideoUrl, "proxyVideoUrl");
                        // The replacement works on the serialised text and changes every
                        // occurrence of the original URL, not only the one in the source tag.
                        json = StringsKt.replace(json, videoUrl, proxyVideoUrl, false);
                    }
                    // put replaces any earlier entry with the same key, so the latest reply wins.
                    lruCache.put(cacheKey, json);
                }
            }
        }
        StringBuilder builder = new StringBuilder("WebView intercept post cache size: ");
        List<JsonObject> postList = response.getList();
        // Logs the size of the reply list, or "null" when there is no list, not the number of
        // posts actually stored.
        builder.append(postList != null ? new Integer(postList.size()) : null);
        com.netease.uu.utils.DebugTrace.log(builder.toString());
        return Unit.INSTANCE;
    }

    public UpdatePostsCacheCoroutine(BatchPostsResponse postListResponse, Continuation<? super UpdatePostsCacheCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.response = postListResponse;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        // Each start gets a fresh coroutine over the same reply.
        return (Continuation<Unit>) (Continuation) new UpdatePostsCacheCoroutine(this.response, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Creates the coroutine and runs invokeSuspend at once with Unit as the prior result; the
        // result is always Unit.
        UpdatePostsCacheCoroutine coroutine = (UpdatePostsCacheCoroutine) (Object) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }
}
