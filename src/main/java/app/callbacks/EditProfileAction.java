/*
 * Opens the profile item editor for the shown account with item code 7 and returns Unit.
 */
package app.callbacks;

import com.netease.ps.contact.activity.UserProfileEditItemActivity;
import com.netease.ps.im.activity.UserInfoActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EditProfileAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public EditProfileAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      // The user info activity itself serves as the launching context.
      UserProfileEditItemActivity.start(activity, 7, activity.account);
      return Unit.INSTANCE;
   }
}
