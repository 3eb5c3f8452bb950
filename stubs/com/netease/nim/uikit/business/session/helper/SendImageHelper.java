// Stand-in for the IM UIKit's SendImageHelper (the maker's UIKit library is not fetched): an image
// picked by the app itself is handed on to be sent as it is (the stand-in does not recompress it).
package com.netease.nim.uikit.business.session.helper;

import android.content.Context;

import java.io.File;

public final class SendImageHelper {

    /** Receives the image file to send; isOrig is whether the original (uncompressed) file is sent. */
    public interface Callback {
        void sendImage(File file, boolean isOrig);
    }

    public static void sendImageAfterSelfImagePicker(Context context, File file, Callback callback) {
        if (file != null && file.exists()) {
            callback.sendImage(file, false);
        }
    }
}
