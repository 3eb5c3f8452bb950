/*
 * Kotlin one-argument function that publishes an account-extra response to the view model's user
 * game info: a non-null response becomes a success carrying its game info, while null becomes an
 * error resource rather than a failed one.
 */
package app.community.ui;

import com.netease.uu.community.viewmodel.GameInfoViewModel;
import com.netease.uu.model.response.AccountExtraResponse;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import room.Resource;

import kotlin.Unit;

public final class AccountExtraSuccessHandler extends Lambda implements Function1 {

    public final GameInfoViewModel viewModel;

  @Override
  public final Object invoke(Object response) {
    AccountExtraResponse it = (AccountExtraResponse)response;
      viewModel.getUserGameInfo().setValue(it != null ? Resource.success(it.getGameInfo()) : Resource.error());
      return Unit.INSTANCE;
  }

    public AccountExtraSuccessHandler(GameInfoViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
