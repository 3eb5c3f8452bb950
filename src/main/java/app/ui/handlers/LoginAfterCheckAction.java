/*
 * Action run after the agreement is accepted: it starts the login on the listener's activity and
 * returns null, as a Kotlin Function0 requires.
 */
package app.ui.handlers;

import com.netease.uu.activity.LoginActivity;

public final class LoginAfterCheckAction implements kotlin.jvm.functions.Function0 {
    public final LoginCheckClickListener owner;

    public LoginAfterCheckAction(LoginCheckClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        LoginActivity.doLogin(this.owner.activity);
        return null;
    }
}
