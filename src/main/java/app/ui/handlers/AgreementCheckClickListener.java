/*
 * Handles a click by ticking the login screen's agreement checkbox and then running the stored
 * action.
 */
package app.ui.handlers;

import android.view.View;

import androidx.annotation.NonNull;

import com.netease.uu.activity.LoginActivity;

import listener.ViewClickListener;

public final class AgreementCheckClickListener extends ViewClickListener {
    public final kotlin.jvm.functions.Function0 action;
    public final LoginActivity activity;

    public AgreementCheckClickListener(LoginActivity loginActivity, kotlin.jvm.functions.Function0 action) {
        this.activity = loginActivity;
        this.action = action;
    }

    @Override // app.widget.ViewClickListener
    public final void onViewClick(@NonNull View view) {
        // The box is ticked before the action runs, so any read of the checkbox inside the action
        // sees it checked.
        this.activity.binding.agreementCheckBox.setChecked(true);
        this.action.invoke();
    }
}
