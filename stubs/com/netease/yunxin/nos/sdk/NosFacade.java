// Stand-in for the upload SDK (cannot be had): there is no upload server here, so every upload
// fails at once through its callback.
package com.netease.yunxin.nos.sdk;

import java.util.ArrayList;

public class NosFacade {

    private static NosComponent component;

    public static void setupOnce(NosComponent comp, boolean debug) {
        if (component == null) component = comp;
    }

    public static void uploadSync(String sdkType, String sdkVersion, String path, String bizKey, NosToken token, UploadCallback callback) {
        if (callback != null) callback.onFailure(bizKey, -1, "no upload server");
    }

    public static void uploadSync(String sdkType, String sdkVersion, String path, Object bizKey, NosToken token, UploadCallback callback) {
        if (callback != null) callback.onFailure(bizKey, -1, "no upload server");
    }

    public static void uploadSync(String sdkType, String sdkVersion, ArrayList<String> paths, Object bizKey, NosToken token, UploadCallback callback) {
        if (callback != null) callback.onFailure(bizKey, -1, "no upload server");
    }
}
