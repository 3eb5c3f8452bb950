package app.client.main.common;

import app.eventlog.EventLogger;
import com.netease.uu.model.log.BaseLog;

/** Events the login screens record through the event logger. */
public final class Events {
    private Events() {}

    /** A tap on the Google button of the social login chooser, recorded before any check. */
    public static void onGoogleLoginClicked() {
        EventLogger.logEvent(new BaseLog("GOOGLE_LOGIN_CLICK"));
    }
}
