package app.main.listeners;

import app.image.AccountManager;
import app.boost.LoginCallback;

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
      AccountManager.getInstance().requireLogin(this.fragment.requireContext(), new LoginCallback());
      return Unit.INSTANCE;
   }
}
