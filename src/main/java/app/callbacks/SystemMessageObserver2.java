/*
 * Handles each incoming system message: it counts the message, puts it at the head of the
 * activity's list, logs it, refreshes the view, then requests the sender's user info.
 */
package app.callbacks;

import android.util.Log;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.ps.im.activity.ImSystemMessageActivity;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;

public final class SystemMessageObserver2 implements Observer, Serializable {
   public final ImSystemMessageActivity activity;

   public SystemMessageObserver2(ImSystemMessageActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onEvent(Object event) {
      ImSystemMessageActivity activity = this.activity;
      SystemMessage message = (SystemMessage)event;
      ImSystemMessageActivity.Companion companion = ImSystemMessageActivity.Companion;
      // A null event throws NullPointerException before any state changes.
      Intrinsics.checkNotNull(message);
      activity.messageCount = activity.messageCount + 1;
      // Index 0 keeps the newest message first.
      activity.messages.add(0, message);
      StringBuilder builder = new StringBuilder();
      builder.append("system message , customInfo = ");
      builder.append(message.getCustomInfo());
      // Custom info and content are both written at error log level under the same tag.
      Log.e("SystemMessageActivity", builder.toString());
      builder = new StringBuilder();
      builder.append("system message , content = ");
      builder.append(message.getContent());
      Log.e("SystemMessageActivity", builder.toString());
      activity.refreshView();
      ArrayList<String> accounts = new ArrayList<>(1);
      String fromAccount = message.getFromAccount();
      accounts.add(fromAccount);
      // The lookup takes a one-element list holding only the sender's account.
      activity.loadUserInfo(accounts);
   }
}
