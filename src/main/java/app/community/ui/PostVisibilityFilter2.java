/*
 * Stateless predicate, reached through INSTANCE, that matches posts with status 0.
 * SearchPostCallback passes it to removeAll to drop such posts.
 */
package app.community.ui;

import com.netease.uu.model.Post;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PostVisibilityFilter2 extends Lambda implements Function1 {
    public static final PostVisibilityFilter2 INSTANCE = new PostVisibilityFilter2();

    @Override
    public final Object invoke(Object item) {
        Post post = (Post) item;
        Intrinsics.checkNotNullParameter(post, "it");
        // The result is boxed to Boolean because Function1.invoke returns Object.
        return post.status == 0;
    }

    public PostVisibilityFilter2() {
        super(1);
    }
}
