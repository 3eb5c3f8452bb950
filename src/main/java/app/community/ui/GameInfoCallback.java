/*
 * Publishes the outcome of a game-info request to a view model's user game info. Success stores a
 * success resource, first saving the reply as extra info when the stored id is the current user's.
 * On an error or failure reply for the current user it falls back to the account manager's extra
 * info through the matching handler; for anyone else it posts error or failed directly.
 */
package app.community.ui;

import com.netease.uu.community.viewmodel.GameInfoViewModel;
import com.netease.uu.model.response.AccountExtraResponse;
import com.netease.uu.model.response.FailureResponse;

import network.NetworkError;
import app.image.AccountManager;
import app.ui.callback.NetworkResponseHandler;

import kotlin.jvm.internal.Intrinsics;

import room.Resource;

public final class GameInfoCallback extends NetworkResponseHandler<AccountExtraResponse> {

    public final String gameId;
    public final GameInfoViewModel viewModel;

    public GameInfoCallback(String gameId, GameInfoViewModel viewModel) {
        super();
        this.gameId = gameId;
        this.viewModel = viewModel;
    }

  @Override
  public final void onError(NetworkError error) {
    // For the current user the handler, when run, posts error only on a null response and
    // otherwise success with that response's game info.
    if (AccountManager.getInstance().isCurrentUserId(gameId)) {
        AccountManager.getInstance().withExtraInfo(new AccountExtraSuccessHandler(viewModel));
    } else {
        viewModel.getUserGameInfo().setValue(Resource.error());
    }
  }

@Override
  public final boolean onFailureResponse(FailureResponse response) {
    if (AccountManager.getInstance().isCurrentUserId(gameId)) {
        AccountManager.getInstance().withExtraInfo(new AccountExtraFailureHandler(viewModel));
    } else {
        viewModel.getUserGameInfo().setValue(Resource.failed());
    }
    return false;
}


@Override
  public final void handleSuccess(AccountExtraResponse accountExtraResponse) {
    AccountExtraResponse response = accountExtraResponse;
    Intrinsics.checkNotNullParameter(response, "response");
    if (AccountManager.getInstance().isCurrentUserId(gameId)) {
        AccountManager.getInstance().updateExtraInfo(response);
    }
    viewModel.getUserGameInfo().setValue(Resource.success(response.getGameInfo()));
  }
}
