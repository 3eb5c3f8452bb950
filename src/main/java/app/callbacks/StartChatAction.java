/*
 * Opens a one-to-one chat session with the shown account when invoked, using the user info
 * activity as context, and returns Unit.
 */
package app.callbacks;

import com.netease.nim.session.SessionHelper;
import com.netease.ps.im.activity.UserInfoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StartChatAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public StartChatAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      // The account field is read at invoke time.
      SessionHelper.startP2PSession(activity, activity.account);
      return Unit.INSTANCE;
   }
}
