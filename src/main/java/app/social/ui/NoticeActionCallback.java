/*
 * Result callback for the notice screen. Cancelling opens the push hint dialog on the fragment's
 * activity. A failed result shows its message as a toast, and success shows nothing.
 */
package app.social.ui;

import app.image.PushHintDialogs;
import app.ui.callback.ResultCallback;

import com.netease.uu.fragment.NoticeFragment;
import com.netease.uu.widget.UUToast;

public final class NoticeActionCallback implements ResultCallback {
   public final NoticeFragment fragment;

   public NoticeActionCallback(NoticeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCancel() {
      PushHintDialogs.showPushHintDialog(this.fragment.getActivity());
   }

   @Override
   public final void onResult(boolean z, String str) {
      if (!z) {
         UUToast.display(str);
      }
   }
}
