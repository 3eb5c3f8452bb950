/*
 * Predicate true for a post with status 0; the followed refresh passes it to removeAll to drop
 * such posts from its post set.
 */
package app.community.ui;

import com.netease.uu.model.Post;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PendingPostFilter extends Lambda implements Function1 {

  public static final PendingPostFilter INSTANCE = new PendingPostFilter();

  @Override
  public final Object invoke(Object item) {
    Post it = (Post) item;
    Intrinsics.checkNotNullParameter(it, "it");
    return it.status == 0;
  }


  public PendingPostFilter() {
    super(1);
  }

}
