/*
 * Dismisses the dialog it was built with when the view is clicked; it serves as the cancel action
 * of the add-friend confirmation.
 */
package app.callbacks;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.UUAlertDialog;

public final class AddFriendCancelListener extends ViewClickListener {
   public final UUAlertDialog dialog;

   public AddFriendCancelListener(UUAlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onViewClick(View v) {
      this.dialog.dismiss();
   }
}
