/*
 * Handles a click on the login view. If the agreement box is checked, it calls
 * CaptchaManager.validate2 with a LoginSendCodeAction. Otherwise it shows the agreement dialog
 * with a LoginHolderAction that wraps this listener.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.LoginActivity;
import listener.ViewClickListener;
import app.image.CaptchaManager;

public final class LoginClickListener extends ViewClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onViewClick(View view) {
        if (activity.binding.agreementCheckBox.isChecked()) {
            CaptchaManager.validate2(activity.getActivity(), new LoginSendCodeAction(activity));
        } else {
            LoginActivity.showAgreementDialog(activity, view, new LoginHolderAction(this));
        }
    }
}
