/*
 * Opens the IM world channel chat room from an im_worldChannel link. Outside the scheme activity
 * it relaunches the link there and returns false. Inside it, a logged-in user opens the room at
 * once, or sees an unknown error if there is no IM account; both return true without suspending. A
 * logged-out user is asked to log in, and the handler awaits the deferred that the login callback
 * completes.
 */
package app.boost;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.handle.AsyncSchemeHandler;
import app.handle.SchemeHandler;
import app.host.ApiSigning;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.im.AppState;
import com.netease.ps.chatroom.activity.ChatRoomActivity;
import com.netease.sj.R;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.widget.UUToast;

import kotlin.coroutines.Continuation;

public final class ImWorldChannelHandler extends AsyncSchemeHandler {
    public ImWorldChannelHandler() {
        super("im_worldChannel");
    }

    @Override
    public boolean matchesHost(String host) {
        return AppPrefs.isImEnabled() && SchemeHandler.HostMatcher.matchHost(this, host);
    }

    @Override
    public Object handleAsync(Context context, Uri uri, Continuation<? super Boolean> continuation) {
        if (!AppPrefs.isImEnabled()) {
            return true;
        }

        if (context instanceof UUSchemeActivity) {
            String id = uri.getQueryParameter("id");
            String name = uri.getQueryParameter("name");

            if (AccountManager.getInstance().getUserInfo() != null) {
                if (TextUtils.isEmpty(AppState.currentAccount)) {
                    UUToast.display(R.string.unknown_error);
                } else {
                    ChatRoomActivity.start(context, id, name, ApiSigning.getSignKey(), AppState.currentAccount);
                }

                return true;
            } else {
                UUToast.display(R.string.login_required);
                // The callback delays opening the room and completes the deferred awaited just
                // below.
                AccountManager.getInstance().requireLogin(context, new WorldChannelLoginCallback(context, id, name, this));
            }

            return getDeferred().await(continuation);
        } else {
            UUSchemeActivity.COMPANION.startSchemeWithUid(context, uri.toString(), -1);
            return false;
        }
    }
}
