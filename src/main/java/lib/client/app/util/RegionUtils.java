package lib.client.app.util;

import android.content.Context;

import com.netease.sj.R;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.core.ApiConfig;

import lib.client.app.base.ChannelConfig;

/** The overseas build is the Google Play one; the privacy policy is a page of the app's host. */
public final class RegionUtils {
    private RegionUtils() {
    }

    public static boolean isOverseas() {
        return "googleplay".equals(ChannelConfig.channel);
    }

    public static void openPrivacyPolicy(Context context) {
        WebViewActivity.start(context, context.getString(R.string.about_us_privacy),
                ApiConfig.Url.getHost() + "/privacy/index.html");
    }
}
