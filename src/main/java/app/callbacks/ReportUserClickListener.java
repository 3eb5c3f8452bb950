/*
 * Opens the user report form for a fixed user id when clicked.
 */
package app.callbacks;

import android.view.View;

import listener.ViewClickListener;
import com.netease.ps.framework.core.BaseActivity;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.uu.activity.FeedbackActivity;

public final class ReportUserClickListener extends ViewClickListener {
   public final UserInfoActivity activity;
   /**
    * Captured when the listener is made, whereas the display name is read from the name label at
    * click time.
    */
   public final String userId;

   public ReportUserClickListener(UserInfoActivity activity, String userId) {
      this.activity = activity;
      this.userId = userId;
   }

   @Override
   public void onViewClick(View v) {
      BaseActivity host = this.activity.getActivity();
      String userId = this.userId;
      ActivityUserInfoBinding binding = this.activity.binding;
      // Launches from the activity returned by getActivity and passes the label text as the
      // reported name.
      FeedbackActivity.startIMUserReport(host, userId, binding.nameLabel.getText().toString());
   }
}
