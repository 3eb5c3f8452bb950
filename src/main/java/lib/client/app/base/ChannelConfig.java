package lib.client.app.base;

import com.netease.sj.BuildConfig;

/** The build's distribution channel ("official", "googleplay", ...) and version name. */
public final class ChannelConfig {
    public static final String channel = BuildConfig.CHANNEL;
    public static final String versionName = BuildConfig.VERSION_NAME;

    private ChannelConfig() {
    }
}
