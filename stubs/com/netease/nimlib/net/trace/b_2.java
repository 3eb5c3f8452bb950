// Stand-in for the IM SDK's network trace task (traces the route to a URL's host and reports it);
// the SDK is not in this build, so the task only logs that a trace was asked for.
package com.netease.nimlib.net.trace;

import android.util.Log;

import java.net.URL;

public final class b_2 implements Runnable {
    private final URL url;
    private final int kind;

    public b_2(URL url, String rawUrl, int kind) {
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.i("NetTrace", "trace " + kind + " of " + url.getHost() + " not available (IM SDK stand-in)");
    }
}
