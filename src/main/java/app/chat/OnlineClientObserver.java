/*
 * A shared singleton that logs the list of other online clients. It writes one info line on entry
 * and another when the list is null or empty. For a non-empty list it logs the client type and
 * custom tag of each non-null entry.
 */
package app.chat;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.auth.OnlineClient;

import app.eventlog.FeedbackLogger;

import java.io.Serializable;
import java.util.List;

public final class OnlineClientObserver implements Observer<List<OnlineClient>>, Serializable {
    public static final OnlineClientObserver INSTANCE = new OnlineClientObserver();

    @Override
    public final void onEvent(List<OnlineClient> onlineClients) {
        FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "");
        if (onlineClients == null || onlineClients.isEmpty()) {
            FeedbackLogger.Holder.INSTANCE.logInfo("DATA", "");
            return;
        }
        for (OnlineClient oc : onlineClients) {
            if (oc != null) {
                FeedbackLogger.Holder.INSTANCE.logInfo("DATA",
                        "" + oc.getClientType() + "  , customTag : " + oc.getCustomTag());
            }
        }
    }

}
