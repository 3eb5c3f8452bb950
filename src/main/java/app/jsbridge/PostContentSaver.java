/*
 * A one-argument Kotlin function that stores a post's content string in
 * PostCacheManager.postCache, keyed by buildCacheKey over the two ids fixed at construction.
 */
package app.jsbridge;

import webview.PostCacheManager;

public final class PostContentSaver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
  public final String communityId;
  public final String postId;

  public PostContentSaver(String communityId, String postId) {
    // The 1 is the arity passed to Kotlin's Lambda base.
    super(1);
    this.communityId = communityId;
    this.postId = postId;
  }

  // Caches the given post content under the community and post ids.
  @Override
  public final Object invoke(Object obj) {
    // The cast throws ClassCastException for a non-String argument.
    String content = (String) obj;
    PostCacheManager postCacheManager = PostCacheManager.instance;
    String community = this.communityId;
    String post = this.postId;
    PostCacheManager.postCache.put(postCacheManager.buildCacheKey(community, post), content);
    return kotlin.Unit.INSTANCE;
  }
}
