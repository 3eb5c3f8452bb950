/*
 * Interaction message callback that opens a reply dialog for the chosen comment, passing the
 * user's nickname and the comment IDs, and then updates the fragment's badge counts.
 */
package app.social.ui;

import app.image.CommentDialogs;

import com.netease.uu.adapter.InteractionMessageAdapter;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.model.comment.Extra;
import com.netease.uu.model.comment.User;

public final class CommentActionListener implements InteractionMessageAdapter.InteractionCallback {
   public final CommentMessageFragment fragment;

   public CommentActionListener(CommentMessageFragment fragment) {
      this.fragment = fragment;
   }

   public final void shareInteraction(User user, Extra extra, String clientId, String commentId, String pid) {
      CommentMessageFragment fragment = this.fragment;
      // Without an attached activity the dialog is skipped, but the badge counts are still updated
      // afterwards.
      if (fragment.getActivity() != null) {
         CommentDialogs.showReplyDialog(fragment.getActivity(), user.getNickName(fragment.getContext()), extra, clientId, commentId, pid);
      }

      fragment.updateBadgeCounts();
   }
}
