/*
 * Turns each share result into a menu-item click log and sends it to the event logger. The log
 * copies the result's type, name, id, source and source id. The listener has no fields, so the
 * single instance is reused by the share paths in this package.
 */
package app.share;

import app.eventlog.EventLogger;
import app.im.listener.ResultListener;

import com.netease.uu.model.log.share.ShareMenuItemClickLog;

import sharedata.ShareError;

public final class ShareLogListener implements ResultListener {
    public static final ShareLogListener instance = new ShareLogListener();

    @Override
    public final void onResult(ShareError error) {
        ShareMenuItemClickLog log = new ShareMenuItemClickLog(
                error.type, error.name, error.id, error.source, error.sourceId
        );
        EventLogger.logEvent(log);
    }
}
