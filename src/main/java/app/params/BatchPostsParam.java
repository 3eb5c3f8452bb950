/*
 * Value holder for a community id and a post id, with equality and hashing over both fields.
 * postId is checked non-null on construction, while communityId may be null.
 */
package app.params;

import kotlin.jvm.internal.Intrinsics;

public final class BatchPostsParam {
    /**
     * Both fields are public and mutable; changing one while the object is a key in a hash-based
     * collection leaves it filed under its old hash.
     */
    public String communityId;
    public String postId;

    public BatchPostsParam(String communityId, String postId) {
        Intrinsics.checkNotNullParameter(postId, "postId");
        this.communityId = communityId;
        this.postId = postId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BatchPostsParam)) {
            return false;
        }
        BatchPostsParam batchPostsParam = (BatchPostsParam) other;
        // Intrinsics.areEqual compares null-safely, so two params with null communityId and the
        // same postId are equal.
        return Intrinsics.areEqual(this.communityId, batchPostsParam.communityId) && Intrinsics.areEqual(this.postId, batchPostsParam.postId);
    }

    @Override
    public int hashCode() {
        // Hash is 31 * communityId hash (0 when null) + postId hash, over the same fields equals compares.
        return ((this.communityId == null ? 0 : this.communityId.hashCode()) * 31) + this.postId.hashCode();
    }

    @Override
    public String toString() {
        // Prints, for example, BatchPostsParam(communityId=null, postId=7).
        StringBuilder builder = new StringBuilder("BatchPostsParam(communityId=");
        builder.append(this.communityId);
        builder.append(", postId=");
        builder.append(this.postId);
        builder.append(')');
        return builder.toString();
    }
}
