/*
 * Starts the login at once when the agreement box is ticked. Otherwise it shows the agreement
 * dialog and passes an action that logs in afterwards.
 */
package app.ui.handlers;

import android.view.View;

import com.netease.uu.activity.LoginActivity;

import listener.ViewClickListener;

public final class LoginCheckClickListener extends ViewClickListener {
    public final LoginActivity activity;

    @Override // app.widget.ViewClickListener
    public final void onViewClick(View view) {
        if (this.activity.binding.agreementCheckBox.isChecked()) {
            LoginActivity.doLogin(this.activity);
        } else {
            // The follow-up action reaches the activity through this listener's field.
            LoginActivity.showAgreementDialog(this.activity, view, new LoginAfterCheckAction(this));
        }
    }

    public LoginCheckClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }
}
