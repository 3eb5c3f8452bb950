package app.community.model;

import fb.j_2;

public final class PostId {
    public final String postId;
    public PostId(String postId) {
        j_2.g(postId, "postId");
        this.postId = postId;
    }
}
