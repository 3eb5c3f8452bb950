/*
 * Refreshes the system message screen after a load completes.
 */
package app.callbacks;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.ps.im.activity.ImSystemMessageActivity;

public final class SystemMessageLoadCallback implements SimpleCallback {
   public final ImSystemMessageActivity activity;

   public SystemMessageLoadCallback(ImSystemMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onResult(boolean success, Object result, int code) {
      ImSystemMessageActivity activity = this.activity;
      ImSystemMessageActivity.Companion companion = ImSystemMessageActivity.Companion;
      // Only code 200 with a non-null result triggers a refresh; the success flag plays no part in
      // the decision.
      if (code == 200 && result != null) {
         activity.refreshView();
      }

   }
}
