/*
 * Reports the outcome of a stick-top change through the view model's stick-top state. Success also
 * refreshes the recent contact through the message service and publishes the requested flag.
 * Failure or exception publishes the opposite of that flag, and failure also toasts a message
 * looked up from the error code.
 */
package app.im.coroutines;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import com.netease.uu.widget.UUToast;

import error.ErrorMessages;
import app.image.AppContextKt;

/**
 * Handles the reply to a stick-top request on a P2P session that returns no value. Success records
 * the session id in the cache with the requested flag.
 */
public final class StickTopBySessionCallback implements RequestCallback<Void> {
    public final String sessionId;
    public final MsgService msgService;
    public final RecentContact recentContact;
    public final UserInfoViewModel viewModel;
    /**
     * The requested state: true sticks the session on top, false removes it.
     */
    public final boolean stickTop;

    public StickTopBySessionCallback(String sessionId, MsgService msgService, RecentContact recentContact,
            UserInfoViewModel viewModel, boolean stickTop) {
        this.sessionId = sessionId;
        this.msgService = msgService;
        this.recentContact = recentContact;
        this.viewModel = viewModel;
        this.stickTop = stickTop;
    }

    @Override
    public final void onException(Throwable throwable) {
        if (throwable != null) {
            // An exception only prints its trace; unlike onFailed, it shows no toast.
            throwable.printStackTrace();
        }
        // Example: a request with stickTop true that throws sets the state to false.
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(!stickTop));
    }

    @Override
    public final void onFailed(int code) {
        // The message text for the error code comes from the app context, not from a screen.
        UUToast.display(ErrorMessages.getMessage(AppContextKt.getAppContext(), code));
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(!stickTop));
    }

    @Override
    public final void onSuccess(Void result) {
        // The cache is written first, so it already holds the new flag when the recent contact
        // update is sent out.
        StickTopCache.recordStickTop(this.sessionId, SessionTypeEnum.P2P, stickTop);
        this.msgService.updateRecentAndNotify(this.recentContact);
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(stickTop));
    }
}
