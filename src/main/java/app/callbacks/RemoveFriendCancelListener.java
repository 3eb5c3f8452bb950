/*
 * Dismisses its dialog on click; it serves as the cancel button of the remove-friend confirmation
 * and does nothing else.
 */
package app.callbacks;

import android.view.View;

import listener.ViewClickListener;
import com.netease.uu.dialog.UUAlertDialog;

public final class RemoveFriendCancelListener extends ViewClickListener {
   public final UUAlertDialog dialog;

   public RemoveFriendCancelListener(UUAlertDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public void onViewClick(View v) {
      this.dialog.dismiss();
   }
}
