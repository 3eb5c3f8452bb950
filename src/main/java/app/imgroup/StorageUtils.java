/*
 * Holds storage helpers and the NIM message notifier customization. Both cache helpers resolve a
 * cache location from the context, preferring the external cache directory and falling back when
 * it is unavailable.
 */
package app.imgroup;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.netease.nim.uikit.api.wrapper.MessageRevokeTip;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import app.im.AppState;

import java.io.File;
import java.io.IOException;

public final class StorageUtils {
    /** The storage-access tree of the primary volume's Android/data folder. */
    public static final Uri androidDataUri = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");

    /**
     * Only revoke tips get custom text, built by MessageRevokeTip; the notify content and ticker
     * methods return null.
     */
    public static final MessageNotifierCustomization notifierCustomization = new MessageNotifierCustomization() {
        @Override
        public final String makeRevokeMsgTip(String account, IMMessage message) {
            return MessageRevokeTip.getRevokeTipContent(message, account);
        }

        @Override
        public final String makeNotifyContent(String s, IMMessage iMMessage) {
            return null;
        }

        @Override
        public final String makeTicker(String s, IMMessage iMMessage) {
            return null;
        }
    };

    /**
     * Returns the canonical path of the external cache directory. When that directory is missing,
     * its path is empty, or getCanonicalPath throws, the result is the external storage root plus
     * a slash and the package name.
     */
    public static String getCacheDirPath(Context context) {
        String str = null;
        try {
            if (context.getExternalCacheDir() != null) {
                str = context.getExternalCacheDir().getCanonicalPath();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return TextUtils.isEmpty(str) ? Environment.getExternalStorageDirectory() + "/" + AppState.appContext.getPackageName() : str;
    }

    /** The app's cache directory: the external one when preferred and mounted, else the internal one. */
    public static File getCacheDirectory(Context context, boolean preferExternal) {
        // Without preferExternal, the external directory is never queried.
        File dir = preferExternal ? context.getExternalCacheDir() : null;
        return dir != null ? dir : context.getCacheDir();
    }
}
