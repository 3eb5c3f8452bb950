/*
 * Stateless, shared error listener for image sharing that shows the message as a toast only when
 * it is non-empty; stage and error are not used.
 */
package app.webshare;

import com.netease.uu.widget.UUToast;

import app.im.listener.ErrorListener;

import sharedata.ShareError;

import util.DataChecks;

public final class ShareErrorCallback implements ErrorListener {

    /**
     * A single instance is enough because the class holds no fields.
     */
    public static final ShareErrorCallback INSTANCE = new ShareErrorCallback();

    @Override
    public final void onError(int stage, ShareError error, String msg) {
        if (DataChecks.isNotEmpty(msg)) {
            UUToast.display(msg);
        }
    }
}
