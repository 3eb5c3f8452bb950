// Stand-in for the Facebook / Google / Twitter / LINE sign-in SDKs, which the build does not hold.
// No provider is available: getSignInIntent answers null, so every sign-in ends as failed.
package com.netease.uu.social;

import android.app.Activity;
import android.content.Intent;

public final class SocialSignIn {
    private SocialSignIn() {}

    /** The provider's sign-in screen for loginType, or null when that provider is unavailable. */
    public static Intent getSignInIntent(Activity activity, String loginType) {
        return null;
    }

    /** The access token the provider's screen returned, or null when it returned none. */
    public static String getToken(Intent data) {
        return null;
    }
}
