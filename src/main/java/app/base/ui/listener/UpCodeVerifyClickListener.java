package app.base.ui.listener;

import android.content.Intent;
import android.view.View;

import com.netease.uu.activity.EditPhoneActivity;
import com.netease.uu.activity.UpCodeVerifyActivity;
import com.netease.uu.network.account.CodeRequest;

/**
 * "Verify by sending an SMS" option of the edit-phone screen (shown when no code arrives): opens
 * the up-code screen in its light, change-phone look, for the screen's code type.
 */
public final class UpCodeVerifyClickListener implements View.OnClickListener {
    public final EditPhoneActivity activity;

    public UpCodeVerifyClickListener(EditPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, UpCodeVerifyActivity.class);
        intent.putExtra("code_for", activity.isNewPhone ? CodeRequest.CodeFor.CHANGE_NEW_NUMBER : CodeRequest.CodeFor.VERIFY_OLD_NUMBER);
        intent.putExtra("is_light", true);
        activity.startActivity(intent);
    }
}
