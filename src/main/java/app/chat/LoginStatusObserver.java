/*
 * Reacts to IM login status changes for the IM fragment. Statuses that stop automatic re-login
 * clear the saved token and show a kickout message. All other statuses are only written to the
 * feedback info log.
 */
package app.chat;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.ps.im.fragment.IMFragment;
import com.netease.sj.R;

import app.eventlog.FeedbackLogger;
import app.prefs.PrefsHelper;

import java.io.Serializable;

public final class LoginStatusObserver implements Observer<StatusCode>, Serializable {
    public final IMFragment fragment;

    public LoginStatusObserver(IMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(StatusCode statusCode) {
        if (statusCode == null) {
            return;
        }
        // On this branch the stored "token" preference is blanked, so a later start does not reuse
        // it.
        if (statusCode.wontAutoLogin()) {
            PrefsHelper.putString("token", "");
            // A password error gets a login-failed toast as well as the kickout dialog; any other
            // status on this branch is logged as a kick.
            if (statusCode == StatusCode.PWD_ERROR) {
                FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "Auth  user password error");
                ToastHelper.showToast(fragment.getActivity(), R.string.login_failed);
            } else {
                FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "Auth  Kicked");
            }
            // Only DATA_UPGRADE supplies a message, the encrypted-database string; every other
            // status calls showKickout with an empty string.
            if (statusCode == StatusCode.DATA_UPGRADE) {
                fragment.showKickout(fragment.getString(R.string.kickout_encrypt_database));
            } else {
                fragment.showKickout("");
            }
        } else {
            // Each status is logged with its name; NET_BROKEN also adds a note that the network is
            // unavailable.
            switch (statusCode) {
                case LOGINING:
                    FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "用户状态变化：" + statusCode + "");
                    break;
                case UNLOGIN:
                    FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "用户状态变化：" + statusCode + "");
                    break;
                case NET_BROKEN:
                    FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "用户状态变化：" + statusCode + " 当前网络不可用 ");
                    break;
                case CONNECTING:
                    FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "用户状态变化：" + statusCode + "");
                    break;
                default:
                    FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "用户状态变化：" + statusCode + " ");
                    break;
            }
        }
    }

}
