/*
 * Packages a deferred action and up to two arguments as a Runnable, and run picks the action by
 * mode. Mode 0 hands engine system stats to NERtcImpl. Mode 1 serves one socket on a ProxyServer.
 * Mode 2 opens a URI inside the installed com.netease.uu package, or a fixed web page when that
 * package is absent, then finishes the UUSchemeActivity passed as context. Any other mode reads a
 * flush timeout from second and passes it to first. The arguments are cast without checks, so the
 * creator must pair each mode with arguments of matching types.
 */
package com.netease.lava.nertc.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import com.netease.lava.api.model.stats.RTCEngineSystemStats;
import com.netease.uu.activity.UUSchemeActivity;
import com.netease.uu.activity.WebViewActivity;

import app.image.AppContextKt;
import app.eventlog.FeedbackLogger;
import app.proxy.ProxyServer;

import fb.j_2;

import java.net.Socket;
import java.net.URISyntaxException;

import util.IntentUtil;

import y9.t1_2;
import y9.v2_2;
import y9.z_2;

/**
 * Runs one of several deferred tasks, selected by mode.
 */
public final class DispatchTask implements Runnable {

    public final int mode;
    public final Object first;
    public final Object second;

    public DispatchTask(Object first, Object second, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                NERtcImpl.dispatchSystemStats((NERtcImpl)first, (RTCEngineSystemStats)second);
                return;
            case 1:
                ProxyServer proxyServer = (ProxyServer) first;
                int flag = ProxyServer.DEFAULT_FLAG;
                Socket socket = (Socket) second;
                j_2.g(proxyServer, "this$0");
                try {
                    j_2.f(socket, "socket");
                    // Any Throwable from serving the socket is caught so it never escapes run. It
                    // is printed only while the server's running flag is true, so failures after
                    // the server has stopped stay silent.
                    proxyServer.handleClient(socket);
                } catch (Throwable th) {
                    if (proxyServer.running) {
                        th.printStackTrace();
                    }
                }
                return;
            case 2:
                Uri uri = (Uri) first;
                Context context = (Context) second;
                j_2.g(uri, "$uri");
                j_2.g(context, "$context");
                PackageInfo info = null;
                try {
                    // An absent package throws NameNotFoundException, which leaves info null and
                    // sends control to the web-page branch below.
                    info = AppContextKt.getPackageManager2().getPackageInfo("com.netease.uu", 0);
                } catch (PackageManager.NameNotFoundException ignored) {}
                if (info != null) {
                    FeedbackLogger.InstanceHolder.INSTANCE.logInfo(
                            "UI",
                            "Scheme处理：打开 com.netease.uu " + uri);
                    String data = uri.toString();
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            // With URI_INTENT_SCHEME, an intent: URI becomes the Intent it
                            // encodes, while a URI with another scheme becomes a view Intent
                            // carrying it as data. A malformed one throws URISyntaxException,
                            // which is logged and nothing is started.
                            Intent parseUri = Intent.parseUri(data, Intent.URI_INTENT_SCHEME);
                            restrictToPackage(parseUri, "com.netease.uu");
                            parseUri.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            IntentUtil.startActivitySafely(context, parseUri);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                            t1_2.b().n(e);
                        }
                    }
                } else {
                    FeedbackLogger.InstanceHolder.INSTANCE.logInfo(
                            "UI",
                            "Scheme处理：打开官网 com.netease.uu " + uri);
                    WebViewActivity.Companion.launch(context, "", "https://home.example");
                }
                ((UUSchemeActivity) context).finish();
                return;

            default:
                long timeoutMillis = ((v2_2)second).getFlushTimeoutMillis();
                ((z_2)first).f(timeoutMillis);
                return;
        }
    }

    /**
     * Confines an Intent built from outside input to one package. BROWSABLE limits matches to
     * activities that accept it, clearing the selector stops resolution moving elsewhere, and a
     * foreign explicit component is dropped. Removing the grant flags means starting it hands out
     * no content URI access.
     */
    private static void restrictToPackage(Intent intent, String packageName) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setSelector(null);
        ComponentName component = intent.getComponent();
        if (component != null && !packageName.equals(component.getPackageName())) {
            intent.setComponent(null);
        }
        intent.setPackage(packageName);
        intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
    }
}
