/*
 * Updates the edit-profile screen from the account-extra response. It shows or hides the real-name
 * verification row, styles the row's value and arrow for each verification state, and sets a click
 * listener that carries the state and the response. It logs the screen-entry event at most once
 * per activity, guarded by the activity's enterLogSaved flag, and uses -1 when there is no row to
 * show. It then shows the user-title row only when there is more than one title, stores the
 * selected title and posts a UserTitleChangedEvent on the default EventBus.
 */
package app.ui.handlers;

import android.view.View;

import androidx.core.content.ContextCompat;

import app.eventlog.EventLogger;
import app.image.AppPrefs;
import com.netease.uu.event.community.UserTitleChangedEvent;
import com.netease.sj.R;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.model.UserTitleWithStatus;
import com.netease.uu.model.log.account.EditProfileEnterLog;
import com.netease.uu.model.response.AccountExtraResponse;

import java.util.List;
import java.util.Objects;

/**
 * Kotlin function object whose invoke takes the response, which may be null, and always returns
 * null.
 */
public final class EditProfileAccountCallback implements kotlin.jvm.functions.Function1 {
    public final EditProfileActivity activity;

    public EditProfileAccountCallback(EditProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        EditProfileActivity editProfileActivity = this.activity;
        AccountExtraResponse accountExtraResponse = (AccountExtraResponse) obj;
        int i = EditProfileActivity.defaultCode;
        Objects.requireNonNull(editProfileActivity);
        // A null response is handled like a hidden entrance: the row is hidden and the entry log
        // gets -1.
        if (accountExtraResponse != null) {
            int realNameVerificationState = accountExtraResponse.getRealNameVerificationState();
            if (accountExtraResponse.hideEntrance()) {
                editProfileActivity.binding.realNameVerification.setVisibility(View.GONE);
                // enterLogSaved limits the entry log to one event, even if this callback runs
                // again for the same activity.
                if (!editProfileActivity.enterLogSaved) {
                    EventLogger.InstanceHolder.INSTANCE.log(new EditProfileEnterLog(-1));
                    editProfileActivity.enterLogSaved = true;
                }
            } else {
                if (!editProfileActivity.enterLogSaved) {
                    // Logged with the actual state, so the event records which verification state
                    // the row shows.
                    EventLogger.InstanceHolder.INSTANCE.log(new EditProfileEnterLog(realNameVerificationState));
                    editProfileActivity.enterLogSaved = true;
                }
                editProfileActivity.binding.realNameVerification.setVisibility(View.VISIBLE);
                // State 0 uses the unnamed text in orange and shows the arrow. States 1 and 2 both
                // use the named text in gray without the arrow and differ only in the extra badge
                // view. Any other state leaves the value text and these views as they were.
                if (realNameVerificationState == 0) {
                    editProfileActivity.binding.realNameVerificationValue.setText(R.string.real_name_verification_unnamed);
                    editProfileActivity.binding.realNameVerificationValue.setTextColor(ContextCompat.getColor(editProfileActivity.getActivity(), R.color.common_orange));
                    editProfileActivity.binding.realNameVerificationNetease.setVisibility(View.GONE);
                    editProfileActivity.binding.realNameVerificationArrow.setVisibility(View.VISIBLE);
                } else if (realNameVerificationState == 1) {
                    editProfileActivity.binding.realNameVerificationValue.setText(R.string.real_name_verification_from_named);
                    editProfileActivity.binding.realNameVerificationValue.setTextColor(ContextCompat.getColor(editProfileActivity.getActivity(), R.color.common_gray));
                    editProfileActivity.binding.realNameVerificationNetease.setVisibility(View.VISIBLE);
                    editProfileActivity.binding.realNameVerificationArrow.setVisibility(View.GONE);
                } else if (realNameVerificationState == 2) {
                    editProfileActivity.binding.realNameVerificationValue.setText(R.string.real_name_verification_from_named);
                    editProfileActivity.binding.realNameVerificationValue.setTextColor(ContextCompat.getColor(editProfileActivity.getActivity(), R.color.common_gray));
                    editProfileActivity.binding.realNameVerificationNetease.setVisibility(View.GONE);
                    editProfileActivity.binding.realNameVerificationArrow.setVisibility(View.GONE);
                }
                // The listener gets the state and the response. Only state 0 leads anywhere on
                // click; other states only log the click.
                editProfileActivity.binding.realNameVerification.setOnClickListener(new RealNameVerificationClickListener(realNameVerificationState, accountExtraResponse));
            }
        } else {
            editProfileActivity.binding.realNameVerification.setVisibility(View.GONE);
            if (!editProfileActivity.enterLogSaved) {
                EventLogger.InstanceHolder.INSTANCE.log(new EditProfileEnterLog(-1));
                editProfileActivity.enterLogSaved = true;
            }
        }
        if (accountExtraResponse != null) {
            List<UserTitleWithStatus> list = accountExtraResponse.allTitles;
            // One title leaves nothing to choose, so the row is shown only for two or more titles.
            // A null list hides the row too.
            if (list == null || list.size() <= 1) {
                editProfileActivity.binding.userTitle.setVisibility(View.GONE);
            } else {
                editProfileActivity.binding.userTitle.setVisibility(View.VISIBLE);
                editProfileActivity.binding.userTitle.setOnClickListener(new com.netease.nim.uikit.business.team.activity.CreateTeamClickListener(editProfileActivity, 2));
            }
            // Stored and announced for every non-null response, whether or not the title row is
            // visible.
            AppPrefs.saveUserTitleSelected(accountExtraResponse.getUserTitleSelected());
            org.greenrobot.eventbus.EventBus.getDefault().post(new UserTitleChangedEvent());
        }
        return null;
    }
}
