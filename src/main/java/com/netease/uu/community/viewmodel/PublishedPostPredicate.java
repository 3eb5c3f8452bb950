/*
 * Predicate over posts that keeps those whose status is 0. PUBLISHED is a shared, stateless
 * instance, and a null post throws instead of being filtered out.
 */
package com.netease.uu.community.viewmodel;

import com.netease.uu.model.Post;

public final class PublishedPostPredicate extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public static final PublishedPostPredicate PUBLISHED = new PublishedPostPredicate();

    public PublishedPostPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Post it = (Post) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return it.status == 0;
    }
}
