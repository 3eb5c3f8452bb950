package com.netease.uu.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.netease.uu.social.SocialSignIn;

/**
 * Runs one social sign-in for OverseaLoginDialog: the "LoginType" extra names the provider
 * (facebook, google, twitter, line). The outcome goes to the static loginCallback, which the
 * dialog sets before starting this activity and clears when it stops.
 */
public class SocialLoginActivity extends Activity {
    private static final int REQUEST_SIGN_IN = 1;

    public static LoginCallback loginCallback;

    /** Outcome of a social sign-in; both methods default to doing nothing. */
    public interface LoginCallback {
        default void onLoginSuccess(String loginType, String token) {}

        default void onLoginFailed(String loginType) {}
    }

    private String loginType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginType = getIntent().getStringExtra("LoginType");
        if (savedInstanceState != null) {
            return; // the provider's screen is already running
        }
        Intent signIn = loginType == null ? null : SocialSignIn.getSignInIntent(this, loginType);
        if (signIn == null) {
            finishWith(null);
            return;
        }
        startActivityForResult(signIn, REQUEST_SIGN_IN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SIGN_IN) {
            finishWith(resultCode == RESULT_OK && data != null ? SocialSignIn.getToken(data) : null);
        }
    }

    private void finishWith(String token) {
        LoginCallback callback = loginCallback;
        if (callback != null) {
            if (token != null) {
                callback.onLoginSuccess(loginType, token);
            } else {
                callback.onLoginFailed(loginType);
            }
        }
        finish();
    }
}
