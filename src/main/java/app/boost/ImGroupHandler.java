/*
 * Handles im_group links when IM is enabled. It reads the group id, requires login, and waits
 * until the login callback completes the deferred. While IM is disabled, matchesHost refuses the
 * host.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;

import app.handle.AsyncSchemeHandler;
import app.handle.SchemeHandler;
import app.image.AccountManager;
import app.image.AppPrefs;
import util.DataChecks;

import kotlin.coroutines.Continuation;

public final class ImGroupHandler extends AsyncSchemeHandler {
    public ImGroupHandler() {
        super("im_group");
    }

    @Override
    public boolean matchesHost(String host) {
        return AppPrefs.isImEnabled() && SchemeHandler.HostMatcher.matchHost(this, host);
    }

    @Override
    public Object handleAsync(Context context, Uri uri, Continuation<? super Boolean> continuation) {
        // If IM is disabled or the id is empty, the handler returns true at once and never awaits
        // the deferred.
        if (!AppPrefs.isImEnabled()) {
            return true;
        }

        String groupId = uri.getQueryParameter("id");
        if (!DataChecks.isNotEmpty(groupId)) {
            return true;
        }

        AccountManager.getInstance().requireLogin(context, new ImGroupLoginCallback(context, groupId, this));

        return getDeferred().await(continuation);
    }
}
