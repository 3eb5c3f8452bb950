/*
 * One OnShowListener class with two behaviours chosen by type. Type 0 increments a per-user
 * display count stored in AppPrefs, and any other value sets PushPermissionHelper.dialogShowing.
 * The two shared static instances cover the two cases.
 */
package app.dialog;

import android.content.DialogInterface;

import com.netease.uu.model.UserInfo;

import app.image.AccountManager;
import app.image.AppPrefs;
import app.image.PushPermissionHelper;

public final class OnShowActionListener implements DialogInterface.OnShowListener {
    public static final OnShowActionListener modifyUserInfoListener = new OnShowActionListener(0);
    public static final OnShowActionListener markShownListener = new OnShowActionListener(1);
    public final int type;

    public OnShowActionListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        switch (this.type) {
            case 0: {
                // Counts how often the modify-user-info hint was shown to the current user
                UserInfo userInfo = AccountManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    // The new value is the count returned by getModifyUserInfoHintTimes plus one,
                    // written under a key ending in the user id. For example, user 42 with 2
                    // returned stores 3 under the key ending _42; apply writes it asynchronously.
                    int times = AppPrefs.getModifyUserInfoHintTimes(userInfo.id);
                    String key = "modify_userinfo_hint_display_times_" + userInfo.id;
                    AppPrefs.getPrefs().edit().putInt(key, times + 1).apply();
                }
                return;
            }
            default:
                PushPermissionHelper.dialogShowing = true;
                return;
        }
    }
}
