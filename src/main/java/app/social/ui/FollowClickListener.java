/*
 * User-info callback on the profile screen that toggles following of the profile's user; the info
 * it receives is not read. It does nothing when no profile user is loaded or when the profile
 * belongs to the current user. A follow is sent at once, while an unfollow first asks for
 * confirmation in a dialog. On success, the fragment stores the follow state from the response,
 * refreshes the button and posts a session event on the default EventBus. A network error or
 * failure response shows a toast.
 */
package app.social.ui;

import android.view.View;

import androidx.annotation.NonNull;

import account.request.AccountFollowRequest;

import app.event.UserSessionEvent;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import listener.ViewClickListener;
import app.ui.callback.NetworkResponseHandler;
import app.ui.callback.UserInfoCallback;

import com.netease.sj.R;
import com.netease.uu.dialog.UUAlertDialog;
import com.netease.uu.fragment.MyFragment;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.personal.AccountFollowButtonClickLog;
import com.netease.uu.model.response.AccountFollowResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

public final class FollowClickListener implements UserInfoCallback {
   public final MyFragment fragment;

   public FollowClickListener(MyFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel() {
   }

   @Override
   public final void onUserInfo(UserInfo info) {
      if (this.fragment.userInfo == null) {
         return;
      }

      if (AccountManager.getInstance().isCurrentUserId(this.fragment.userInfo.id)) {
         return;
      }

      boolean follow = false;
      MyFragment myFragment = this.fragment;
      // Only state 0 means follow. Any other value, such as 1, takes the unfollow path.
      if (myFragment.followState == 0) {
         follow = true;
      }

      // Read once here and captured by the success handler, which flags the event when the value
      // is RECOMMEND_USER.
      String from = myFragment.getArguments().getString("arg_from");
      EventLogger.logEvent(AccountFollowButtonClickLog.my(follow));
      AccountFollowRequest request = new AccountFollowRequest(this.fragment.userInfo.id, follow, new NetworkResponseHandler() {
         @Override
         public final void handleSuccess(@NonNull UUNetworkResponse response) {
            AccountFollowResponse followResponse = (AccountFollowResponse) response;
            // The state reported by the server replaces the local one instead of flipping it, so
            // the button shows what the response says.
            FollowClickListener.this.fragment.followState = followResponse.getFollowed();
            FollowClickListener.this.fragment.updateFollowButton();
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserSessionEvent(FollowClickListener.this.fragment.userInfo.id,
                  followResponse.getFollowed(), Boolean.valueOf("RECOMMEND_USER".equals(from))));
         }

         @Override
         public final void onError(@NonNull network.NetworkError error) {
            UUToast.display(FollowClickListener.this.fragment.getString(R.string.follow_fail));
         }

         @Override
         public final boolean onFailureResponse(@NonNull FailureResponse response) {
            UUToast.display(FollowClickListener.this.fragment.getString(R.string.follow_fail));
            return false;
         }
      });
      if (follow) {
         this.fragment.sendRequest(request);
      } else {
         // Ask for confirmation before unfollowing
         UUAlertDialog dialog = new UUAlertDialog(this.fragment.getContext());
         dialog.setMessage(R.string.cancel_follow_confirm);
         // The negative button confirms the unfollow and sends the request. The positive button
         // carries no listener.
         dialog.setNegativeButton(R.string.cancel_follow, new ViewClickListener() {
            @Override
            public final void onViewClick(View view) {
               FollowClickListener.this.fragment.sendRequest(request);
            }
         });
         dialog.setPositiveButton(R.string.cancel_follow_back, null);
         dialog.show();
      }
   }
}
