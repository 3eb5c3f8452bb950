/*
 * Creating an instance initializes the shared NimHttpClient with AppState.appContext, so that
 * context should be set first.
 */
package app.startup;

import com.netease.nim.uikit.common.http.NimHttpClient;

import app.im.AppState;

public final class NimInitializer {

    public static NimInitializer instance;

    public NimInitializer() {
        NimHttpClient.getInstance().init(AppState.appContext);
    }
}
