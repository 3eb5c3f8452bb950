/*
 * Shows a confirmation dialog before a friend is removed, naming the user in the message.
 */
package app.callbacks;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.uu.dialog.UUAlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ShowRemoveFriendDialogAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public ShowRemoveFriendDialogAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      UserInfoActivity.Companion companion = UserInfoActivity.Companion;
      Objects.requireNonNull(activity);
      UUAlertDialog dialog = new UUAlertDialog(activity);
      Object[] args = new Object[1];
      ActivityUserInfoBinding binding = activity.binding;
      // The name comes from the on-screen label, so the tip shows whatever that label displays at
      // this moment.
      args[0] = binding.nameLabel.getText();
      // remove_friend_tip is formatted with this single argument.
      String message = activity.getString(com.netease.sj.R.string.remove_friend_tip, args);
      dialog.setMessage(message);
      // As in the add dialog, the positive slot only cancels, while the negative slot, labelled
      // confirm, deletes the friend and closes the screen.
      dialog.setPositiveButton(com.netease.sj.R.string.cancel, new RemoveFriendCancelListener(dialog));
      dialog.setNegativeButton(com.netease.sj.R.string.confirm, new DeleteFriendClickListener(activity));
      dialog.show();
      return Unit.INSTANCE;
   }
}
