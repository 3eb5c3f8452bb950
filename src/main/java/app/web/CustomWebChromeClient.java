/*
 * Chrome client for X5WebViewActivity. It closes the activity when the page closes its window,
 * treats each JavaScript alert as a JSON jump command for the activity, and supplies a drawn
 * placeholder when the engine has no video poster.
 */
package app.web;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

import com.netease.sj.R;
import com.netease.uu.web.activity.X5WebViewActivity;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import crash.CrashReporter;

import app.image.AppContextKt;

import com.netease.uu.web.jumper.Jumper;

import json.JsonConverter;

import com.netease.uu.web.JumperManager;

import kotlin.jvm.internal.Intrinsics;

import util.DataChecks;
import util.DensityUtils;

public final class CustomWebChromeClient extends WebChromeClient {
    public final X5WebViewActivity activity;

    public CustomWebChromeClient(X5WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCloseWindow(WebView window) {
        Intrinsics.checkNotNullParameter(window, "window");
        this.activity.finish();
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
        // The alert text is never shown. It is parsed into a Jumper and dispatched, and returning
        // true tells the engine the alert was handled, so no dialog appears.
        try {
            Jumper jsJumper = new JsonConverter().fromJson(message, Jumper.class);
            if (DataChecks.isValidItem(jsJumper)) {
                JumperManager jsJumpDispatcher = JumperManager.INSTANCE;
                Intrinsics.checkNotNull(jsJumper);
                jsJumpDispatcher.jump(this.activity, jsJumper);
            } else {
                // An invalid jumper is reported with its raw message, and the page gets no jump.
                Exception exception = new Exception("invalid jumper: " + message);
                exception.printStackTrace();
                CrashReporter.getInstance().report(exception);
            }
            return true;
        } finally {
            // Confirming in finally releases the page's blocked alert call on every path,
            // including when parsing throws.
            if (jsResult != null) {
                jsResult.confirm();
            }
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        if (defaultVideoPoster == null) {
            // The fallback poster is 360 by 202 dp, roughly 16:9 (360 / 202 ≈ 1.78), with the
            // default cover drawable stretched to fill it. If that drawable is missing, the bitmap
            // stays transparent.
            int width = DensityUtils.dpToPx(AppContextKt.getAppContext(), 360.0f);
            int height = DensityUtils.dpToPx(AppContextKt.getAppContext(), 202.0f);
            defaultVideoPoster = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultVideoPoster);
            Drawable drawable = AppCompatResources.getDrawable(AppContextKt.getAppContext(), R.drawable.img_cover_default);
            if (drawable != null) {
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
            }
        }
        return defaultVideoPoster;
    }
}
