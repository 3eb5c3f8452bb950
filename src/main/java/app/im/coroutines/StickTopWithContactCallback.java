/*
 * Reports the outcome of sticking a one-to-one chat on top through the view model's stick-top
 * state. Success records the returned session info in the cache, makes sure a recent contact
 * exists, notifies the message service and publishes the requested flag. A failure toasts a
 * message for the error code and an exception prints its trace; both then publish the opposite
 * flag.
 */
package app.im.coroutines;

import com.netease.nim.uikit.impl.cache.StickTopCache;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.StickTopSessionInfo;
import com.netease.ps.im.viewmodel.UserInfoViewModel;
import com.netease.uu.widget.UUToast;

import error.ErrorMessages;
import app.image.AppContextKt;

public final class StickTopWithContactCallback implements RequestCallback<StickTopSessionInfo> {
    /**
     * May be null when the account has no recent contact yet; onSuccess then creates one.
     */
    public final RecentContact recentContact;
    public final MsgService msgService;
    /**
     * Account of the peer, used only when an empty recent contact must be created.
     */
    public final String account;
    public final UserInfoViewModel viewModel;
    public final boolean stickTop;

    public StickTopWithContactCallback(RecentContact recentContact, MsgService msgService, String account,
            UserInfoViewModel viewModel, boolean stickTop) {
        this.recentContact = recentContact;
        this.msgService = msgService;
        this.account = account;
        this.viewModel = viewModel;
        this.stickTop = stickTop;
    }

    @Override
    public final void onException(Throwable throwable) {
        if (throwable != null) {
            throwable.printStackTrace();
        }
        // Example: a request with stickTop true that throws sets the state back to false.
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(!stickTop));
    }

    @Override
    public final void onFailed(int code) {
        UUToast.display(ErrorMessages.getMessage(AppContextKt.getAppContext(), code));
        // A failure publishes the opposite flag after its toast, the same as an exception.
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(!stickTop));
    }

    @Override
    public final void onSuccess(StickTopSessionInfo info) {
        RecentContact recentContact = this.recentContact;
        // Without an existing session an empty one is created so that it can be shown as stuck on top
        if (recentContact == null) {
            // The new contact is a one-to-one session stamped with the current time.
            recentContact = this.msgService.createEmptyRecentContact(this.account, SessionTypeEnum.P2P, 0L, System.currentTimeMillis(), true);
        }
        StickTopCache.recordStickTop(info, true);
        // The created or existing contact is passed on, so the update never receives null.
        this.msgService.updateRecentAndNotify(recentContact);
        // The requested flag is published only after the cache and the recent contact are updated.
        this.viewModel.getStickTopState().setValue(Boolean.valueOf(stickTop));
    }
}
