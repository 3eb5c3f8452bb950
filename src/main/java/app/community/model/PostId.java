/*
 * Wraps a post id string in its own type and rejects null at construction.
 */
package app.community.model;

import kotlin.jvm.internal.Intrinsics;

public final class PostId {
    public final String postId;
    public PostId(String postId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        this.postId = postId;
    }
}
