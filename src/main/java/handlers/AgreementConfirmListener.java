package handlers;

import android.view.View;

import com.netease.uu.activity.LoginSmsCodeClickListener;

import kotlin.jvm.functions.Function0;

/**
 * Passed to the login screen's agreement dialog by the "no code received" entrance: once the user
 * agrees, the up-code verify screen opens as the tap asked.
 */
public final class AgreementConfirmListener implements Function0 {
    public final LoginSmsCodeClickListener owner;
    public final View view;

    public AgreementConfirmListener(LoginSmsCodeClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        owner.openUpCodeVerify(view);
        return null;
    }
}
