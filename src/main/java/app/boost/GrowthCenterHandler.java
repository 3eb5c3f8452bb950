/*
 * Async handler for open_growth_center. It asks for login with a callback that opens the growth
 * center page, then suspends on the shared deferred until that callback completes it.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.AsyncSchemeHandler;
import app.image.AccountManager;

import kotlin.coroutines.Continuation;

public final class GrowthCenterHandler extends AsyncSchemeHandler {
    public GrowthCenterHandler() {
        super("open_growth_center");
    }

    @Override
    public Object handleAsync(Context context, Uri uri, Continuation<? super Boolean> continuation) {
        AccountManager.getInstance().requireLogin(context, new GrowthCenterLoginCallback(context, this));

        return getDeferred().await(continuation);
    }
}
