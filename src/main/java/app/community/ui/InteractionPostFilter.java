/*
 * Predicate true for a notification whose post exists and has status 0; moment refresh passes it
 * to removeAll, so entries without a post are kept.
 */
package app.community.ui;

import com.netease.uu.model.comment.InteractionNotification;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InteractionPostFilter extends Lambda implements Function1 {

  public static final InteractionPostFilter INSTANCE = new InteractionPostFilter();

  public InteractionPostFilter() {
    super(1);
  }

  @Override
  public final Object invoke(Object item) {
    InteractionNotification it = (InteractionNotification)item;
    Intrinsics.checkNotNullParameter(it, "it");
    return it.post != null && it.post.status == 0;
  }
}
