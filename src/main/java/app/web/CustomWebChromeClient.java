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

    public CustomWebChromeClient(X5WebViewActivity x5WebViewActivity) {
        this.activity = x5WebViewActivity;
    }

    @Override
    public void onCloseWindow(WebView webView) {
        Intrinsics.checkNotNullParameter(webView, "window");
        this.activity.finish();
    }

    @Override
    public boolean onJsAlert(WebView webView, String str, String str2, JsResult jsResult) {
        try {
            Jumper jsJumper = new JsonConverter().fromJson(str2, Jumper.class);
            if (DataChecks.isValidItem(jsJumper)) {
                JumperManager jsJumpDispatcher = JumperManager.INSTANCE;
                X5WebViewActivity x5WebViewActivity = this.activity;
                Intrinsics.checkNotNull(jsJumper);
                jsJumpDispatcher.jump(x5WebViewActivity, jsJumper);
            } else {
                Exception exc = new Exception("invalid jumper: " + str2);
                exc.printStackTrace();
                CrashReporter.getInstance().report(exc);
            }
            return true;
        } finally {
            if (jsResult != null) {
                jsResult.confirm();
            }
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        Bitmap defaultVideoPoster = super.getDefaultVideoPoster();
        if (defaultVideoPoster == null) {
            int dpToPx = DensityUtils.dpToPx(AppContextKt.getAppContext(), 360.0f);
            int dpToPx2 = DensityUtils.dpToPx(AppContextKt.getAppContext(), 202.0f);
            defaultVideoPoster = Bitmap.createBitmap(dpToPx, dpToPx2, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(defaultVideoPoster);
            Drawable drawable = AppCompatResources.getDrawable(AppContextKt.getAppContext(), R.drawable.img_cover_default);
            if (drawable != null) {
                drawable.setBounds(0, 0, dpToPx, dpToPx2);
                drawable.draw(canvas);
            }
        }
        return defaultVideoPoster;
    }
}
