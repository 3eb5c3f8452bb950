/*
 * Shows a confirmation dialog before a friend request is sent.
 */
package app.callbacks;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.uu.dialog.UUAlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class ShowAddFriendDialogAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public ShowAddFriendDialogAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      UserInfoActivity.Companion companion = UserInfoActivity.Companion;
      // Throws NullPointerException if the activity is null, before any dialog is built.
      Objects.requireNonNull(activity);
      UUAlertDialog dialog = new UUAlertDialog(activity);
      dialog.setMessage(activity.getString(com.netease.sj.R.string.add_friend_verify_tip));
      // The positive slot carries the cancel label and only dismisses; the negative slot carries
      // send and fires the request through AddFriendClickListener.
      dialog.setPositiveButton(com.netease.sj.R.string.cancel, new AddFriendCancelListener(dialog));
      dialog.setNegativeButton(com.netease.sj.R.string.send, new AddFriendClickListener(activity));
      dialog.show();
      return Unit.INSTANCE;
   }
}
