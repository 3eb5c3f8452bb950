package lib.core.chatroom;

import android.content.Context;

import com.netease.nim.NimPrivatizationConfig;

import org.json.JSONObject;

import app.host.HostUrls;

/**
 * Where the chat-room list is asked for: the app's own API server, unless a private IM deployment
 * is switched on, whose kept config then names the list's url.
 */
public final class ServerConfig {

    private ServerConfig() {
    }

    /** The API server's base url, ending in "/". */
    public static String getApiServer() {
        return HostUrls.getCoreBaseUrl() + "/";
    }

    public static boolean useDefaultServer(Context context) {
        return loadConfig(context) == null;
    }

    /** The private deployment's config while it is switched on, else null. */
    public static JSONObject loadConfig(Context context) {
        return NimPrivatizationConfig.getConfig(context);
    }
}
