/*
 * Shared, stateless predicate that returns true for a Post whose status is 0 and false for any
 * other status.
 */
package app.community.ui;

import com.netease.uu.model.Post;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PostVisibilityFilter extends Lambda implements Function1 {
    public static final PostVisibilityFilter INSTANCE = new PostVisibilityFilter();

    @Override
    public final Object invoke(Object object) {
        Post post = (Post) object;
        Intrinsics.checkNotNullParameter(post, "it");
        // The result is boxed to Boolean because Function1.invoke returns Object.
        return post.status == 0;
    }

    public PostVisibilityFilter() {
        super(1);
    }
}
