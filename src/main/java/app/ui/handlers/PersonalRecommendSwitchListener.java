/*
 * Handles the personal-recommendation switch in settings. When enabled is true, each change is
 * logged, announced with a PersonalRecommendEvent and sent as an update of the user's extra info.
 * When it is false, the switch is forced back on.
 */
package app.ui.handlers;

import android.widget.CompoundButton;

import com.netease.uu.activity.SettingActivity;
import com.netease.uu.model.UserInfo;
import com.netease.uu.model.log.community.SwitchPersonalRecommendClickLog;

import java.util.Objects;

import app.event.PersonalRecommendEvent;
import app.eventlog.EventLogger;
import app.image.AccountManager;
import app.image.AppContextKt;
import app.image.UserInfoUpdateCallback;
import network.RequestDispatcher;
import account.request.UpdateUserInfoRequest;

public final class PersonalRecommendSwitchListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Set at construction; false means the switch cannot be turned off here.
     */
    public final boolean enabled;

    public PersonalRecommendSwitchListener(boolean enabled) {
        this.enabled = enabled;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean enable) {
        int code = SettingActivity.defaultCode;
        if (this.enabled) {
            EventLogger.logEvent(new SwitchPersonalRecommendClickLog(enable));
            org.greenrobot.eventbus.EventBus.getDefault().post(new PersonalRecommendEvent());
            UserInfo.Extra extra = new UserInfo.Extra();
            // Only the recommendation flag is set in the extra info; the request's first two
            // arguments are null.
            extra.enablePersonalRecommend = enable;
            Objects.requireNonNull(AccountManager.getInstance());
            RequestDispatcher.getInstance(AppContextKt.getContext()).add(new UpdateUserInfoRequest(null, null, extra, new UserInfoUpdateCallback()));
            return;
        }
        // Forcing the switch to checked undoes the user's change, and no log or request is sent.
        compoundButton.setChecked(true);
    }
}
