package com.netease.uu.community.viewmodel;

import com.netease.uu.model.Post;

/**
 * Keeps only posts whose status is 0, through the shared PUBLISHED instance.
 */
public final class PublishedPostPredicate extends fb.l_2 implements eb.l_2 {

    public static final PublishedPostPredicate PUBLISHED = new PublishedPostPredicate();

    public PublishedPostPredicate() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        Post it = (Post) obj;
        fb.j_2.g(it, "it");
        return it.status == 0;
    }
}
