package app.host;

import com.netease.uu.core.Conf;

/**
 * Keys and fixed pages of the app's own services.
 */
public final class ApiSigning {
    private ApiSigning() {
    }

    /** The IM app key the chat screens pass on; set when IM starts. */
    public static String getSignKey() {
        return app.im.AppState.appKey;
    }

    /** The feedback pages on the web host. */
    public static final class FeedbackUrls {
        public static final String FEEDBACK_ONLINE = Conf.WebUrl.FEEDBACK_ONLINE;
        public static final String FEEDBACK_NEW_ONLINE = Conf.WebUrl.FEEDBACK_NEW_ONLINE;
        /** The feedback page, filtered by the query FeedbackLogger.openHelpPage adds. */
        public static final String FEEDBACK_HELP_URL = Conf.WebUrl.FEEDBACK_ONLINE;

        private FeedbackUrls() {
        }
    }
}
