/*
 * Zero-argument action that sets the comment message fragment's needsRefresh flag and returns null
 * rather than Unit.
 */
package app.social.ui;

import com.netease.uu.fragment.CommentMessageFragment;

import kotlin.jvm.functions.Function0;

public final class SetLoadingFlagAction implements Function0 {
   public final CommentMessageFragment fragment;

   public SetLoadingFlagAction(CommentMessageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      this.fragment.needsRefresh = true;
      return null;
   }
}
