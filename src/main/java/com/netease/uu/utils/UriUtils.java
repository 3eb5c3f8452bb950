/*
 * Builds clickable text from HTML and creates or converts file locations for images, video and
 * content URIs. The span helpers parse the HTML, copy only its plain text into a fresh builder,
 * then add a ClickableSpan at each link's offsets, optionally with a callback and a colour; all
 * other HTML styling is dropped. A clicked link goes to the in-app scheme handler when that
 * handler supports the URL, and otherwise to the web view screen. The file helpers create files in
 * app-specific storage and, from API 24, expose them through the app's FileProvider authority.
 */
package com.netease.uu.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import app.imgroup.StorageUtils;
import com.netease.ps.framework.utils.ValidateUtils;
import com.netease.ps.framework.utils.VersionUtils;
import com.netease.uu.activity.WebViewActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class UriUtils {

    /**
     * Links open but carry no callback or colour change, and underlines are kept.
     */
    public static Spanned addLinkClickEvent(Context context, String source) {
        Spanned spanned = Html.fromHtml(source);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        // Only the plain text is copied, so bold, colour and other HTML spans are lost; link
        // positions are read from ssb and reapplied here.
        SpannableStringBuilder newSsb = new SpannableStringBuilder(spanned.toString());
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);// 获得串中的链接
        for (URLSpan urlSpan : urls) {
            setLinkClickable(context, ssb, newSsb, urlSpan, null, false, 0);
        }
        return newSsb;
    }

    public static Spanned addLinkClickEvent(Context context, String source, Runnable... runnables) {
        return addLinkClickEvent(context, source, false, runnables);
    }

    public static Spanned addLinkClickEvent(Context context, String source, boolean removeUnderLine, Runnable... runnables) {
        Spanned spanned = Html.fromHtml(source);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpannableStringBuilder newSsb = new SpannableStringBuilder(spanned.toString());
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);// 获得串中的链接
        // Callbacks are paired with links by order. If there are no links, or the counts differ,
        // no link is made clickable and only plain text comes back.
        if (urls.length > 0 && urls.length == runnables.length) {
            for (int i = 0; i < urls.length; i++) {
                setLinkClickable(context, ssb, newSsb, urls[i], runnables[i], removeUnderLine, 0);
            }
        }
        return newSsb;
    }

    public static Uri createImageFile(Context ctx, String imgName) {
        File file = createImageFileByName(ctx, imgName);
        if (file != null) {
            // Returns null when the file could not be created or, on API 24 and above, when the
            // provider rejects the path.
            return fromFile(file);
        }
        return null;
    }

    public static File createImageFileByName(Context ctx, String imgName) {
        try {
            // Prefers external app storage and falls back to the internal files directory when
            // external storage is unavailable.
            File directory = ctx.getExternalFilesDir("images");
            if (directory == null) {
                directory = new File(ctx.getFilesDir(), "images");
            }
            if (!directory.exists() && !directory.mkdirs()) {
                return null;
            }
            File file = new File(directory, imgName);
            // A directory of that name blocks creation. An existing file is deleted first so
            // createNewFile makes an empty one, and null is returned if that delete or the
            // creation fails.
            if (file.exists() && file.isDirectory()) {
                return null;
            } else if (file.isFile() && !file.delete()) {
                return null;
            } else if (file.createNewFile()) {
                return file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Nullable
    public static String createVideoFile(Context ctx, String videoName) {
        File file = null;
        // Unlike createImageFileByName, this keeps an existing file as it is. It returns the
        // file's path, or null when there is no cache directory or creation throws.
        File outDir = StorageUtils.getCacheDirectory(ctx, true);
        if (outDir != null) {
            file = new File(outDir, videoName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
            }
            return file.toString();
        }
        return null;
    }

    /**
     * Strings with a URI scheme come back unchanged. A schemeless string is treated as URL-safe
     * Base64 without padding or line breaks and decoded to UTF-8 text. Values that ValidateUtils
     * rejects pass through untouched, and non-Base64 input makes Base64.decode throw.
     */
    @Nullable
    public static String decodeIfNeeded(@Nullable String uriString) {
        // 不用decode的String
        if (!ValidateUtils.isValid(uriString)) return uriString;
        // fileUri是合法的，不需要decode
        if (Uri.parse(uriString).getScheme() != null) return uriString;
        // fileUri不合法，属于Base64编码出来的
        return new String(Base64.decode(
                uriString, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
    }

    public static String fileWrap(String path) {
        if (!path.startsWith("file://")) {
            return "file://" + path;
        }
        return path;
    }

    @Nullable
    public static Uri fromFile(File file) {
        // From API 24 this returns a content URI from the provider whose authority is the package
        // name plus ".provider". The file must lie under a path that provider declares, or the
        // IllegalArgumentException turns into null. Older versions get a plain file URI.
        if (VersionUtils.v24AndAbove()) {
            try {
                Context ctx = ContextUtilsKt.getContext();
                return FileProvider.getUriForFile(
                        ctx, ctx.getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        }

        return Uri.fromFile(file);
    }

    /**
     * Valid means the resolver could open a stream. Any exception, including parse or permission
     * errors, gives false. The stream is closed without being read.
     */
    public static boolean isUriDataValid(Context context, String uri) {
        ContentResolver resolver = context.getContentResolver();

        try {
            InputStream stream = resolver.openInputStream(Uri.parse(uri));

            if (stream != null) {
                stream.close();
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Works like addLinkClickEvent but also paints links with textColor, through both the click
     * span and a separate colour span.
     */
    public static Spanned refreshLinkStyle(Context context, String source, int textColor, boolean removeUnderLine) {
        Spanned spanned = Html.fromHtml(source);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpannableStringBuilder newSsb = new SpannableStringBuilder(spanned.toString());
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);// 获得串中的链接
        for (URLSpan urlSpan : urls) {
            setLinkClickable(context, ssb, newSsb, urlSpan, null, removeUnderLine, textColor);
            setLinkTextColor(ssb, newSsb, urlSpan, textColor);
        }
        return newSsb;
    }

    public static Spanned refreshLinkStyle(Context context, String source, int textColor, boolean removeUnderLine, Runnable... runnables) {
        Spanned spanned = Html.fromHtml(source);
        SpannableStringBuilder ssb = new SpannableStringBuilder(spanned);
        SpannableStringBuilder newSsb = new SpannableStringBuilder(spanned.toString());
        URLSpan[] urls = ssb.getSpans(0, spanned.length(), URLSpan.class);// 获得串中的链接
        // Unlike addLinkClickEvent, zero links with zero callbacks still pass this check, which
        // just returns the plain text.
        if (urls.length == runnables.length) {
            for (int i = 0; i < urls.length; i++) {
                setLinkClickable(context, ssb, newSsb, urls[i], runnables[i], removeUnderLine, textColor);
                setLinkTextColor(ssb, newSsb, urls[i], textColor);
            }
        }
        return newSsb;
    }

    private static void setLinkClickable(Context context, SpannableStringBuilder sourceString, SpannableStringBuilder newSourceString, final URLSpan urlSpan, final Runnable runnable, boolean removeUnderLine, int textColor) {
        // Offsets and flags come from the parsed copy; newSourceString holds the same characters,
        // so they mark the same link text.
        int start = sourceString.getSpanStart(urlSpan);
        int end = sourceString.getSpanEnd(urlSpan);
        int flags = sourceString.getSpanFlags(urlSpan);
        newSourceString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                final String url = urlSpan.getURL();
                // The URL is read at click time. An invalid URL skips navigation, but the callback
                // still runs.
                if (ValidateUtils.isValid(url)) {
                    if (UUSchemeHandler.support(url)) {
                        UUSchemeHandler.handle(context, url);
                    } else {
                        WebViewActivity.start(context, "", url);
                    }
                }
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                super.updateDrawState(paint);
                // A colour of 0 keeps the default link colour that super.updateDrawState set.
                if (textColor != 0) paint.setColor(textColor);
                if (removeUnderLine)
                    paint.setUnderlineText(false);
            }
        }, start, end, flags);
    }

    private static void setLinkTextColor(SpannableStringBuilder sourceString, SpannableStringBuilder newSourceString, URLSpan urlSpan, int textColor) {
        int start = sourceString.getSpanStart(urlSpan);
        int end = sourceString.getSpanEnd(urlSpan);
        int flags = sourceString.getSpanFlags(urlSpan);
        // Adds a second colour span over the same range, so both this span and the click span's
        // updateDrawState set the link colour.
        newSourceString.setSpan(new ForegroundColorSpan(textColor), start, end, flags);
    }
}
