/*
 * Stand-alone helpers for files and text: creating a fresh image file in the app's images folder,
 * turning a scheme-less URL string back into text, building a shareable Uri for a file,
 * recolouring links in HTML and loading a bundled font. createImageFile and getFileUri return null
 * on failure, and setSemiBoldFont only prints the error.
 */
package app.image;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.util.Base64;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import kotlin.jvm.internal.Intrinsics;

import lib.core.base.common.util.ValidationHelper;
import util.SdkVersion;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class FileHtmlUtils {
    public static File createImageFile(Context context, String fileName) {
        try {
            // Falls back to an internal "images" folder when external storage gives no directory.
            File externalFilesDir = context.getExternalFilesDir("images");
            if (externalFilesDir == null) {
                externalFilesDir = new File(context.getFilesDir(), "images");
            }
            if (!externalFilesDir.exists() && !externalFilesDir.mkdirs()) {
                return null;
            }
            File file = new File(externalFilesDir, fileName);
            // Returns null when the name is taken by a directory or when an old file cannot be
            // deleted, so the caller gets either a newly created empty file or null.
            if (file.exists() && file.isDirectory()) {
                return null;
            }
            if (file.isFile() && !file.delete()) {
                return null;
            }
            if (file.createNewFile()) {
                return file;
            }
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Nullable
    public static String resolveUrl(@Nullable String url) {
        if (!ValidationHelper.isNotEmpty(url)) {
            return url;
        }
        if (Uri.parse(url).getScheme() != null) {
            return url;
        }
        // Strings with no scheme are treated as Base64. Flags 11 combine NO_PADDING, NO_WRAP and
        // URL_SAFE, and the decoded bytes are read as UTF-8.
        return new String(Base64.decode(url, 11), StandardCharsets.UTF_8);
    }

    @Nullable
    public static Uri getFileUri(File file) {
        // From API 24 the content Uri comes from the FileProvider at "<package>.provider". Files
        // outside its configured paths throw IllegalArgumentException and give null.
        if (SdkVersion.isAtLeastApi24()) {
            try {
                Context appContext = AppContextKt.getAppContext();
                return FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".provider", file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                return null;
            }
        } else {
            return Uri.fromFile(file);
        }
    }

    public static Spanned colorizeLinks(Context context, String html, int color) {
        Spanned parsed = Html.fromHtml(html);
        SpannableStringBuilder source = new SpannableStringBuilder(parsed);
        // The result is built from the plain text, so all formatting other than links is dropped.
        // Each link range gets a LinkSpan and the given colour, keeping its original span flags.
        SpannableStringBuilder result = new SpannableStringBuilder(parsed.toString());
        for (URLSpan urlSpan : source.getSpans(0, parsed.length(), URLSpan.class)) {
            result.setSpan(new LinkSpan(urlSpan, context, color), source.getSpanStart(urlSpan), source.getSpanEnd(urlSpan), source.getSpanFlags(urlSpan));
            result.setSpan(new ForegroundColorSpan(color), source.getSpanStart(urlSpan), source.getSpanEnd(urlSpan), source.getSpanFlags(urlSpan));
        }
        return result;
    }

    public static final void setSemiBoldFont(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "textView");
        try {
            textView.setTypeface(Typeface.createFromAsset(textView.getContext().getAssets(), "fonts/Barlow-SemiBold.ttf"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
