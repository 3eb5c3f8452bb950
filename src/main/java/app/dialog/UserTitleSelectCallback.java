/*
 * Handles the reply to a user-title selection request from SelectUserTitleDialog. Every outcome
 * dismisses the dialog, and only a successful reply goes further, comparing the title in the reply
 * with the one stored in AppPrefs. When both ids are known and differ, the new title is saved. If
 * a user is signed in, a UserTitleChangedLog with the old and new ids is then logged and a
 * UserTitleChangedEvent is posted.
 */
package app.dialog;

import com.netease.uu.dialog.SelectUserTitleDialog;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.UserTitle;
import com.netease.uu.model.log.UserTitleChangedLog;
import com.netease.uu.model.response.FailureResponse;
import com.netease.uu.model.response.UUNetworkResponse;
import com.netease.uu.model.response.UserTitleResponse;

import com.netease.uu.event.community.UserTitleChangedEvent;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.image.AppPrefs;
import app.ui.callback.NetworkResponseHandler;

public final class UserTitleSelectCallback extends NetworkResponseHandler {
    public final SelectUserTitleDialog this$0;

    public UserTitleSelectCallback(SelectUserTitleDialog selectUserTitleDialog) {
        this.this$0 = selectUserTitleDialog;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void handleSuccess(UUNetworkResponse uUNetworkResponse) {
        UserInfo userInfo;
        String str;
        UserTitleResponse userTitleResponse = (UserTitleResponse) uUNetworkResponse;
        // Dismissal happens before the reply is examined, so the dialog closes even when the
        // checks below change nothing.
        this.this$0.dismiss();
        UserTitle userTitleSelected = AppPrefs.getUserTitleSelected();
        // Nothing is saved, logged or posted when no title was stored, the stored one has no id,
        // or the reply has no selected title. A stored id of 5 with a returned id of 5 is also
        // treated as no change.
        if (userTitleSelected != null) {
            String id = userTitleSelected.getId();
            if (id != null) {
                UserTitle userTitleSelected2 = userTitleResponse.getUserTitleSelected();
                if (userTitleSelected2 != null && !kotlin.jvm.internal.Intrinsics.areEqual(userTitleSelected2.getId(), id)) {
                    // The title is saved before the user check, so it is stored even when no user
                    // is signed in and no log or event follows.
                    AppPrefs.saveUserTitleSelected(userTitleSelected2);
                    EventLogger instance = EventLogger.Companion.INSTANCE;
                    userInfo = AccountManager.getInstance().getUserInfo();
                    if (userInfo != null) {
                        str = userInfo.id;
                    } else {
                        str = null;
                    }
                    if (str != null) {
                        instance.log(new UserTitleChangedLog(str, id, userTitleSelected2.getId()));
                        org.greenrobot.eventbus.EventBus.getDefault().post(new UserTitleChangedEvent());
                    }
                }
            }
        }
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public boolean onFailureResponse(FailureResponse failureResponse) {
        this.this$0.dismiss();
        return false;
    }

    @Override // app.ui.callback.NetworkResponseHandler
    public void onError(network.NetworkError error) {
        this.this$0.dismiss();
    }
}
