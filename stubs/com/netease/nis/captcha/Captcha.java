/*
 * Stand-in for the captcha SDK (the maker's own, not to be had here). No challenge is shown:
 * validate() passes on the main thread with a token made locally, the way the real SDK reports a
 * solved challenge. The API stand-in does not check the token.
 */
package com.netease.nis.captcha;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class Captcha {
    public interface CaptchaListener {
        void onValidate(String result, String validate, String msg);

        void onError(int code, String msg);
    }

    private static final Captcha INSTANCE = new Captcha();

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public void validate(Context context, final CaptchaListener listener) {
        final String token = "local-" + UUID.randomUUID();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onValidate("true", token, "");
            }
        });
    }
}
