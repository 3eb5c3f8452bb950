/*
 * Redraws one row of the system message list in place. When run, it finds the view holder at a
 * stored index and hands it a message to display, leaving the rest of the list untouched.
 */
package app.callbacks;

import com.netease.nim.uikit.common.ui.listview.ListViewUtil;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.ps.im.activity.ImSystemMessageActivity;
import com.netease.ps.im.databinding.ActivityImSystemMessageBinding;
import ui.systemnotify.SystemMessageViewHolder;

import java.util.Objects;

public final class RefreshMessageViewRunnable implements Runnable {
   public final ImSystemMessageActivity activity;
   public final SystemMessage message;
   /**
    * Index into the message list; a negative value makes run do nothing.
    */
   public final int position;

   public RefreshMessageViewRunnable(int position, ImSystemMessageActivity activity, SystemMessage message) {
      this.position = position;
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      int position = this.position;
      ImSystemMessageActivity activity = this.activity;
      SystemMessage message = this.message;
      ImSystemMessageActivity.Companion companion = ImSystemMessageActivity.Companion;
      if (position >= 0) {
         ActivityImSystemMessageBinding binding = activity.binding;
         // The returned holder may be of another type; the instanceof test skips it and also rules
         // out null.
         Object viewHolder = ListViewUtil.getViewHolderByIndex(binding.messageList, position);
         if (viewHolder instanceof SystemMessageViewHolder) {
            SystemMessageViewHolder holder = (SystemMessageViewHolder)viewHolder;
            Objects.requireNonNull(holder);
            // refresh receives the message captured at construction, not one read from the list at
            // run time.
            holder.refresh(message);
         }
      }
   }
}
