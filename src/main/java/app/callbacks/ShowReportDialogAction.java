/*
 * Opens a bottom sheet with a single report item for the shown user, and does nothing when the
 * account is unknown.
 */
package app.callbacks;

import androidx.core.content.ContextCompat;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.uu.dialog.UUBottomDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowReportDialogAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public ShowReportDialogAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      String account = activity.account;
      if (account != null) {
         UUBottomDialog dialog = new UUBottomDialog(activity);
         // The item's color is read from the base context of getActivity; the account is captured
         // now, so the listener reports this user even if the field changes later.
         dialog.addResItem(com.netease.sj.R.string.report, ContextCompat.getColor(activity.getActivity().getBaseContext(), com.netease.sj.R.color.common_dialog_button), true, new ReportUserClickListener(activity, account));
         dialog.show();
      }

      return Unit.INSTANCE;
   }
}
