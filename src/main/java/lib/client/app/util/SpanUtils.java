package lib.client.app.util;

import android.content.Context;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.netease.uu.activity.WebViewActivity;

/**
 * Turns HTML text with links into text whose links are drawn in the given colour (underlined or
 * not) and open in the app's web page when tapped; the link's text is the page title.
 */
public final class SpanUtils {
    private SpanUtils() {
    }

    public static CharSequence buildClickableText(final Context context, String html, final int color,
            final boolean underline) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final int start = text.getSpanStart(span);
            final int end = text.getSpanEnd(span);
            final String url = span.getURL();
            final String title = text.subSequence(start, end).toString();
            text.removeSpan(span);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    WebViewActivity.start(widget.getContext(), title, url);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(color);
                    ds.setUnderlineText(underline);
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
