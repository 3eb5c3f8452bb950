/*
 * Runnable that sends a form-encoded POST of the given parameters to a URL and passes the outcome
 * to the caller's callback. The request itself goes through HttpUtil, and the task can run on
 * whatever thread or executor it is handed to.
 */
package app.http;

import android.text.TextUtils;

import com.netease.nis.basesdk.HttpUtil;

import java.util.Map;

public final class FormPostTask implements Runnable {
    public final Map<String, String> formParams;
    public final String url;
    public final HttpUtil.ResponseCallBack callback;
    public FormPostTask(Map<String, String> formParams, String url, HttpUtil.ResponseCallBack callback) {
        this.formParams = formParams;
        this.url = url;
        this.callback = callback;
    }
    @Override
    public final void run() {
        // An empty or null URL, null parameters or a null callback end the task quietly, and no
        // callback is fired.
        if (TextUtils.isEmpty(url) || formParams == null || callback == null) {
            return;
        }
        // The wrapper passes the error code and message, or the result body, to the caller's
        // callback unchanged.
        HttpUtil.doPostRequestByForm(url, formParams, null, new HttpUtil.ResponseCallBack() {
            @Override
            public void onError(int code, String msg) {

                callback.onError(code, msg);
            }

            @Override
            public void onSuccess(String result) {

                callback.onSuccess(result);
            }
        });
    }
}
