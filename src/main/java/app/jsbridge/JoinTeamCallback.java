/*
 * Takes the result of a request to join a team and reports it to the web page. The reply is an
 * is_my_team flag plus the callback id, sent through the callback name that JoinTeamHandler passed
 * in. On success it also posts a GroupStateChangedEvent and opens the team session. On a failure
 * code it shows a toast and logs the code. On an exception it only answers the page.
 */
package app.jsbridge;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.team.event.GroupStateChangedEvent;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.log.community.LinkPosEnterTeamErrorLog;
import com.netease.uu.widget.UUToast;

import app.eventlog.EventLogger;
import error.ErrorMessages;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public final class JoinTeamCallback implements RequestCallback {

    /**
     * Reply object given by the caller and filled in place; each outcome adds is_my_team and
     * callback_id, so anything the caller already put in it goes out as well.
     */
    public final JSONObject object;
    public final String callbackId;
    public final WebViewFragment fragment;
    public final String callbackName;
    public final String teamId;

    public JoinTeamCallback(JSONObject object, String callbackId, WebViewFragment fragment, String callbackName, String teamId) {
        this.object = object;
        this.callbackId = callbackId;
        this.fragment = fragment;
        this.callbackName = callbackName;
        this.teamId = teamId;
    }

    @Override
    public final void onSuccess(Object result) {
        try {
            object.put("is_my_team", true);
            object.put("callback_id", callbackId);
            // The page is answered before the event is posted and the session is opened, so the
            // reply has already gone out if either later step throws.
            fragment.callJsObject(callbackName, object);
            EventBus.getDefault().post(new GroupStateChangedEvent(teamId));
            NimUIKit.startTeamSession(fragment.getContext(), teamId);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final void onFailed(int code) {
        try {
            object.put("is_my_team", false);
            object.put("callback_id", callbackId);
            fragment.callJsObject(callbackName, object);
            Context context = fragment.getContext();
            // getContext can return null once the fragment is detached; the toast is then skipped,
            // but the error log entry is still written.
            if (context != null) {
                UUToast.display(ErrorMessages.getErrorMessage(context, code));
            }
            EventLogger.logEvent(new LinkPosEnterTeamErrorLog(code));
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    @Override
    public final void onException(Throwable exception) {
        try {
            object.put("is_my_team", false);
            object.put("callback_id", callbackId);
            fragment.callJsObject(callbackName, object);
        } catch (JSONException e) {
            throw rethrowUnchecked(e);
        }
    }

    // Rethrows a checked exception as is, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown unwrapped;
        // the RuntimeException return type only lets call sites write throw and end the block.
        throw (T) thrown;
    }
}
