package app.image;

import android.content.Context;

import com.netease.nis.captcha.Captcha;

import app.eventlog.FeedbackLogger;
import kotlin.jvm.functions.Function3;

/**
 * Runs the captcha before an SMS code is asked for. The callback gets (passed, validate token,
 * message); a failed or broken captcha gives false and an empty token.
 */
public final class CaptchaManager {
    private CaptchaManager() {
    }

    public static void validate2(Context context, final Function3<Boolean, String, String, ?> callback) {
        Captcha.getInstance().validate(context, new Captcha.CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String msg) {
                boolean passed = "true".equals(result) && validate != null && !validate.isEmpty();
                FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "验证码校验结果: " + passed);
                callback.invoke(passed, passed ? validate : "", msg);
            }

            @Override
            public void onError(int code, String msg) {
                FeedbackLogger.InstanceHolder.instance.logInfo("LOGIN", "验证码错误 " + code + ": " + msg);
                callback.invoke(false, "", msg);
            }
        });
    }
}
