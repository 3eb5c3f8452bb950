/*
 * Reloads the shown user's profile when invoked: it logs a refresh event, then queues a request by
 * account whose response is handed to the screen's view model.
 */
package app.callbacks;

import app.eventlog.EventLogger;
import app.im.api.UserIdRequest;
import app.im.coroutines.UserInfoResponseHandler;
import app.image.AppContextKt;
import app.logs.RefreshUserInfoLog;
import network.RequestDispatcher;
import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.Objects;

public final class RefreshUserInfoAction extends Lambda implements Function1 {
   public final UserInfoActivity activity;

   public RefreshUserInfoAction(UserInfoActivity activity) {
      super(1);
      this.activity = activity;
   }

   @Override
   public Object invoke(Object view) {
      UserInfoActivity activity = this.activity;
      String account = activity.account;
      // Without an account, neither the log entry nor the request is made.
      if (account != null) {
         EventLogger.InstanceHolder.instance.log(new RefreshUserInfoLog());
         UserInfoViewModel viewModel = activity.getViewModel();
         // Throws NullPointerException before queuing if the view model is null.
         Objects.requireNonNull(viewModel);
         // The dispatcher is fetched with the application context, not the activity.
         RequestDispatcher.getInstance(AppContextKt.getAppContext()).add(new UserIdRequest(account, new UserInfoResponseHandler(viewModel)));
      }

      return Unit.INSTANCE;
   }
}
