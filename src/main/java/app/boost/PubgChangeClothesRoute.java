/*
 * Handles pubg_change_clothes by requiring login, then suspending on its deferred until
 * PubgLoginCallback, or the ChangeClothesCallback it starts, completes it with true.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.AsyncSchemeHandler;
import app.image.AccountManager;
import kotlin.coroutines.Continuation;

public final class PubgChangeClothesRoute extends AsyncSchemeHandler {
  public PubgChangeClothesRoute() {
    super("pubg_change_clothes");
  }

  @Override
  public Object handleAsync(
      final Context context, final Uri uri, final Continuation<? super Boolean> completion) {
    AccountManager.getInstance().requireLogin(
        context, new PubgLoginCallback(context, uri, this));
    return getDeferred().await(completion);
  }
}
