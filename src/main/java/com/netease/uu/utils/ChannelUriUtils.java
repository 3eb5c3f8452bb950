/*
 * Picks the first startable intent from a list of channel entries. Entries whose channel equals
 * the build channel are tried first, then every entry in list order. Each URI string is parsed as
 * an intent URI, unparsable ones are printed and skipped, and null means nothing could be started.
 */
package com.netease.uu.utils;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.netease.ps.framework.utils.IntentUtils;
import com.netease.uu.core.UUBuildConfig;
import com.netease.uu.model.ChannelUri;

import java.net.URISyntaxException;
import java.util.List;

public class ChannelUriUtils {
    @Nullable
    public static Intent getAvailableIntent(Context context, List<ChannelUri> channelUris) {
        // First pass, limited to entries for the build channel. A null channel field would throw a
        // NullPointerException here.
        for (ChannelUri channelUri : channelUris) {
            if(!channelUri.channel.equals(UUBuildConfig.CHANNEL)){
                continue;
            }
            for (String uri : channelUri.intents) {
                try {
                    Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                    if (IntentUtils.supportStartActivity(context, intent)) {
                        return intent;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }

        // Fallback pass over all entries, including those already tried above, returning the first
        // intent that some activity can handle.
        for (ChannelUri channelUri : channelUris) {
            for (String uri : channelUri.intents) {
                try {
                    Intent intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
                    if (IntentUtils.supportStartActivity(context, intent)) {
                        return intent;
                    }
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }
}
