package app.main.listeners;

import app.image.AccountManager;
import app.prefs.FirstStartPrefs;
import app.ui.callback.UserInfoCallback;

import com.netease.uu.model.UserInfo;

import com.netease.sj.fragment.MainFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoginRequestAction extends Lambda implements Function0 {
   public final MainFragment fragment;

   public LoginRequestAction(MainFragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      // requireContext throws IllegalStateException if the fragment is no longer attached, so this
      // must only be invoked while it is.
      AccountManager.getInstance().requireLogin(this.fragment.requireContext(), new FirstLoginCallback());
      return Unit.INSTANCE;
   }

   /**
    * The login asked for on first start has been shown once it ends, logged in or cancelled, so it
    * is not asked for again at the next start.
    */
   public static final class FirstLoginCallback implements UserInfoCallback {
      @Override
      public final void onUserInfo(UserInfo userInfo) {
         FirstStartPrefs.INSTANCE.markLoginShown();
      }

      @Override
      public final void onCancel() {
         FirstStartPrefs.INSTANCE.markLoginShown();
      }
   }
}
