/*
 * Sends a friend request for the account shown on the user info screen when clicked, as long as
 * the user is logged in and the account is known.
 */
package app.callbacks;

import android.view.View;

import app.im.coroutines.AddFriendCallback;
import listener.ViewClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.VerifyType;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.ps.im.activity.UserInfoActivity;

import java.util.Objects;

public final class AddFriendClickListener extends ViewClickListener {
   public final UserInfoActivity activity;

   public AddFriendClickListener(UserInfoActivity activity) {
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
            // Throws NullPointerException if the view model is null, so the request is never sent
            // without one.
            Objects.requireNonNull(activity.getViewModel());
            // Requests verification with an empty message; the outcome goes to AddFriendCallback.
            NIMClient.getService(FriendService.class).addFriend(new AddFriendData(account, VerifyType.VERIFY_REQUEST, "")).setCallback(new AddFriendCallback());
         }
      }

   }
}
