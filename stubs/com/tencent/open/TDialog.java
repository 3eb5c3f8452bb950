// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
// The dialog that offers to get a newer QQ: shows the jump URL.
package com.tencent.open;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import qqauth.QQAuthInfo;

public class TDialog {
    private final Context context;
    private final String url;

    public TDialog(Context context, String url, QQAuthInfo authInfo) {
        this.context = context;
        this.url = url;
    }

    public void show() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new RuntimeException("TDialog.show must run on the main thread");
        }
        new AlertDialog.Builder(context).setMessage(url).setPositiveButton(android.R.string.ok, null).show();
    }
}
