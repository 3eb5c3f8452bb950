/*
 * Clickable text span that opens its URL through the in-app link router when the URL counts as
 * internal, and in a web view otherwise, then runs an optional callback; it also recolors the link
 * text and strips its underline.
 */
package app.image;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.uu.activity.WebViewActivity;

import app.imgroup.AppLinkRouter;
import util.DataChecks;

public final class LinkSpan extends ClickableSpan {

    public final URLSpan urlSpan;
    public final Context context;
    public final Runnable onClickCallback;

    public final int color;

    public final boolean removeUnderline;

    public LinkSpan(URLSpan urlSpan, Context context, int color) {
        this.urlSpan = urlSpan;
        this.context = context;
        // This constructor leaves the callback null and always removes the underline, so the
        // callback step in onClick is skipped for spans built here.
        this.onClickCallback = null;
        this.color = color;
        this.removeUnderline = true;
    }

    @Override
    public void onClick(@NonNull View widget) {
        String url = urlSpan.getURL();
        // An empty URL opens nothing, but the callback check below still runs.
        if (DataChecks.isNotEmpty(url)) {
            if (AppLinkRouter.isInternalUrl(url)) {
                AppLinkRouter.handleNullableUrl(context, url);
            } else {
                WebViewActivity.launch(context, "", url);
            }
        }
        if (onClickCallback != null) {
            onClickCallback.run();
        }
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        super.updateDrawState(ds);
        // A color of 0 keeps the link color already set by super.updateDrawState; the underline
        // that call turns on is then cleared.
        if (color != 0) {
            ds.setColor(color);
        }
        if (removeUnderline) {
            ds.setUnderlineText(false);
        }
    }
}
