/*
 * Base Volley listener for UU responses. It sorts each reply into success or failure, hands it to
 * an optional next handler, and starts a re-login when the status reports auth required or auth
 * invalid. Two debug preferences can force failures: a regex that fails any url it matches, and a
 * one-shot flag that fakes an auth failure on a login url. The static loggingIn flag is shared by
 * all handlers and blocks overlapping automatic re-logins. ReLoginHandler clears it on success,
 * error and failure.
 */
package app.ui.callback;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import network.NetworkError;

import android.content.Context;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.sj.R;
import com.netease.uu.model.response.AuthResponse;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.widget.UUToast;

import app.image.AppContextKt;
import app.image.AppPrefs;
import app.eventlog.FeedbackLogger;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import account.request.AuthRequest;
import network.RequestDispatcher;
import util.DataChecks;

public abstract class NetworkResponseHandler<T extends UUNetworkResponse> implements Response.Listener<T>, Response.ErrorListener {

    @Nullable
    public NetworkResponseHandler<T> next;
    @Nullable
    public String url;
    @Nullable
    public String apiName;
    /**
     * Set by reLogin and cleared by each ReLoginHandler outcome; while it is true, failures do not
     * start another re-login.
     */
    public static boolean loggingIn;

    @Override
    public final void onResponse(T response) {
        // The debug regex is read on every response; forced failure is checked only when
        // DataChecks.allNotEmpty accepts both the regex and the url.
        String forceFailedApiRegex = AppPrefs.getPrefs().getString("force_api_failed_regex", null);
        boolean forceFailed;
        if (DataChecks.allNotEmpty(new String[]{forceFailedApiRegex, url})) {
            try {
                // find matches anywhere in the url; for example, the regex comment fails
                // /v2/comment/list.
                forceFailed = Pattern.compile(forceFailedApiRegex).matcher(url).find();
            } catch (PatternSyntaxException e) {
                e.printStackTrace();
                // An invalid pattern is shown in a toast and treated as no match.
                UUToast.display("" + forceFailedApiRegex);
                forceFailed = false;
            }
        } else {
            forceFailed = false;
        }
        // A forced failure takes the failure path with status force_test, which never matches the
        // re-login statuses.
        if (forceFailed) {
            response.status = "force_test";
            response.message = "";
            FailureResponse<T> failureResponse = new FailureResponse<>(response);
            // The next handler sees the failure only when this handler's onFailureResponse returns
            // false.
            if (!onFailureResponse(failureResponse) && next != null) {
                next.onFailureResponse(failureResponse);
            }
            return;
        }

        final boolean forceAuthReq =
                AppPrefs.getPrefs().getBoolean("force_api_auth_required", false);
        // forceFailed is false by this point because the forced path returned; this flag applies
        // only to urls that contain login but not check.
        if (!forceFailed && forceAuthReq && url != null
                && url.contains("login") && !url.contains("check")) {
            response.status = "force_test";
            response.message = "强制auth required";
            FailureResponse<T> failureResponse = new FailureResponse<>(response);
            if (!onFailureResponse(failureResponse) && next != null) {
                next.onFailureResponse(failureResponse);
            }
            // This re-login skips the loggingIn and ReLoginHandler checks that the normal path
            // applies.
            reLogin(response);
            // The flag is cleared after one use, so each setting produces one forced auth failure.
            AppPrefs.getPrefs().edit().putBoolean("force_api_auth_required", false).apply();
            return;
        }

        // Passing requires status ok and DataChecks.isValidItem; anything else, including a null
        // response, goes to the failure path.
        final boolean isPass = response != null
                && response.status.equals("ok")
                && DataChecks.isValidItem(response)
                && !response.status.equals("upgrade needed");

        if (isPass) {
            handleSuccess(response);
            if (next != null) {
                // next gets handleSuccess directly, not onResponse, so the result goes one hop:
                // next's own next is not called.
                next.handleSuccess(response);
            }
        } else {
            FailureResponse<T> failureResponse = new FailureResponse<>(response);
            if (!onFailureResponse(failureResponse) && next != null) {
                next.onFailureResponse(failureResponse);
            }

            // Re-login starts only when none is running and this handler is not the re-login
            // handler, so a failed re-login cannot start another.
            boolean needRelogin = !loggingIn && !(this instanceof ReLoginHandler) && response != null &&
                    (response.status.equals("auth required") ||
                            response.status.equals("auth invalid"));
            if (needRelogin) {
                reLogin(response);
            }
        }
    }

    public final void reLogin(T response) {
        // Appending an empty string turns a null status into the text null for the log.
        final String errInfo = response.status + "";
        FeedbackLogger.InstanceHolder.instance.logWarning("LOGIN", errInfo);
        Context context = AppContextKt.getAppContext();
        // The flag is set before the request is queued, so failures that arrive meanwhile skip
        // re-login.
        loggingIn = true;
        // The raw cast lets a handler typed for UUNetworkResponse be passed to AuthRequest.
        RequestDispatcher.getInstance(context).add(new AuthRequest((NetworkResponseHandler) new ReLoginHandler()));
    }

    @Override
    public final void onErrorResponse(@Nullable VolleyError error) {
        // A null Volley error becomes a NetworkError with the localized unknown-error message.
        NetworkError error1 = error != null ? NetworkError.of(error) : new NetworkError(AppContextKt.getAppContext().getString(R.string.unknown_error));
        onError(error1);
        if (next != null) {
            // next gets onError directly, so the error goes one hop only.
            next.onError(error1);
        }
    }

    public abstract void handleSuccess(@NonNull T response);

    public abstract void onError(@NonNull NetworkError error);

    @MainThread
    public abstract boolean onFailureResponse(@NonNull FailureResponse<T> response);

    public static final class ReLoginHandler extends NetworkResponseHandler<UUNetworkResponse> {

        @Override
        public final void handleSuccess(@NonNull UUNetworkResponse response) {
            // The cast expects the auth request to return an AuthResponse; the new session id is
            // stored in preferences.
            AuthResponse authResponse = (AuthResponse) response;
            AppPrefs.setSessionId(authResponse.sessionId);
            FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "");
            loggingIn = false;
        }

        @Override
        public final void onError(@NonNull NetworkError error) {
            loggingIn = false;
        }

        @Override
        public final boolean onFailureResponse(@NonNull FailureResponse<UUNetworkResponse> response) {
            // Returning false lets a next handler, if one is set, see the failure as well.
            loggingIn = false;
            return false;
        }
    }
}
