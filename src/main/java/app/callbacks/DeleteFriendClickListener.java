/*
 * Deletes the shown account from the friend list when clicked, provided the user is logged in and
 * the account is known, then closes the user info screen.
 */
package app.callbacks;

import android.view.View;

import app.im.coroutines.RemoveFriendCallback;
import listener.ViewClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.ps.im.activity.UserInfoActivity;

import java.util.Objects;

public final class DeleteFriendClickListener extends ViewClickListener {
   public final UserInfoActivity activity;

   public DeleteFriendClickListener(UserInfoActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onViewClick(View v) {
      UserInfoActivity activity = this.activity;
      UserInfoActivity.Companion companion = UserInfoActivity.Companion;
      if (activity.checkLogin()) {
         activity = this.activity;
         String account = activity.account;
         if (account != null) {
            Objects.requireNonNull(activity.getViewModel());
            // Passes true as the second argument; the result is reported to RemoveFriendCallback.
            NIMClient.getService(FriendService.class).deleteFriend(account, true).setCallback(new RemoveFriendCallback());
            // finish runs right after the request is dispatched, without waiting for the callback.
            activity.finish();
         }
      }

   }
}
