/*
 * Builds Storage Access Framework URIs for the primary storage's Android directory and checks
 * whether the app holds a persisted read and write grant for it. The colon in these URIs is
 * URL-encoded, so strings built here compare equal to the URIs the system hands back.
 */
package com.netease.uu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.documentfile.provider.DocumentFile;

import com.netease.ps.framework.utils.IntentUtils;
import com.netease.ps.framework.utils.VersionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

@TargetApi(Build.VERSION_CODES.R)
public class ExternalStorageUtils {
    private static final String primaryDir = "content://com.android.externalstorage.documents/tree/primary";
    /**
     * URLEncoder turns ":" into "%3A", so androidDir reads ".../tree/primary%3AAndroid".
     */
    private static final String colon = encode(":");
    private static final Uri androidDir = Uri.parse(primaryDir + colon + "Android");

    public static String encode(String s) {
        // On UnsupportedEncodingException the input is returned unencoded.
        String encoded = s;
        try {
            encoded = URLEncoder.encode(s, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoded;
    }

    @Nullable
    public static Uri getAndroidDirUri(Context ctx) {
        DocumentFile documentFile = DocumentFile.fromTreeUri(ctx, androidDir);
        Uri uri = null;
        if (documentFile != null)
            uri = documentFile.getUri();
        return uri;
    }

    /**
     * Path separators are encoded too, e.g. "data/x" becomes "data%2Fx", giving primaryDir +
     * "%3AAndroid/document/primary%3Adata%2Fx".
     */
    public static String getDocumentUriString(String uuDir) {
        StringBuilder uri = new StringBuilder(primaryDir);
        uri.append(colon);
        uuDir = encode(uuDir);
        uri.append("Android/document/primary");
        uri.append(colon);
        uri.append(uuDir);
        return uri.toString();
    }

    public static Uri getGrantedAndroidDirUri() {
        return androidDir;
    }

    public static boolean isPermissionGranted(Context ctx) {
        List<UriPermission> persistedUriPermissionList = ctx.getContentResolver().getPersistedUriPermissions();
        for (UriPermission uriPermission : persistedUriPermissionList) {
            // Needs an exact URI match and both read and write on the same persisted grant;
            // read-only grants fail.
            if (uriPermission.getUri().equals(androidDir)) {
                if (uriPermission.isReadPermission() && uriPermission.isWritePermission()) {
                    return true;
                }
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.R)
    public static boolean supportDocumentFileReadWrite(Context context) {
        Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
        // True only when VersionUtils.v30AndAbove() holds, v31AndAbove() does not, and an activity
        // can handle ACTION_OPEN_DOCUMENT_TREE.
        if (VersionUtils.v30AndAbove() && !VersionUtils.v31AndAbove() && IntentUtils.supportStartActivity(context, i))
            return true;
        return false;
    }
}
