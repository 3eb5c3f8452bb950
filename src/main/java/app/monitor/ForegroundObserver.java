/*
 * Reacts to lifecycle events: ON_PAUSE flushes the event log. ON_STOP sets AppState.isBackground,
 * logs the switch, records a foreground-time log and pauses traffic statistics. ON_START clears
 * the flag, logs it, posts an AppForegroundEvent on the default EventBus and stamps the foreground
 * entry time. ActivityTracker reads the flag set here when activities are destroyed. The owner is
 * never read, so one shared INSTANCE serves all owners.
 */
package app.monitor;

import android.os.SystemClock;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.netease.uu.model.log.AppForegroundTimeLog;

import com.netease.uu.event.AppForegroundEvent;
import app.eventlog.EventLogger;
import app.eventlog.FeedbackLogger;
import app.eventlog.LogWriter;
import app.image.AppContextKt;
import app.image.MobileTrafficMonitor;

import kotlin.jvm.internal.Intrinsics;

public final class ForegroundObserver implements LifecycleEventObserver {
    public static final ForegroundObserver INSTANCE = new ForegroundObserver();

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event == Lifecycle.Event.ON_PAUSE) {
            EventLogger.InstanceHolder.instance.flush2();
        }
        if (event == Lifecycle.Event.ON_STOP) {
            AppState.isBackground = true;
            FeedbackLogger feedbackLogger = FeedbackLogger.InstanceHolder.instance;
            StringBuilder sb = new StringBuilder();
            sb.append("APP切换到后台");
            feedbackLogger.logInfo("UI", sb.toString());
            EventLogger.InstanceHolder.instance.log(new AppForegroundTimeLog());
            MobileTrafficMonitor mobileTrafficMonitor = MobileTrafficMonitor.instance;
            mobileTrafficMonitor.pauseStatistics(AppContextKt.getAppContext().getApplicationInfo().uid, true);
        }
        if (event == Lifecycle.Event.ON_START) {
            AppState.isBackground = false;
            FeedbackLogger foregroundLogger = FeedbackLogger.InstanceHolder.instance;
            StringBuilder message = new StringBuilder();
            message.append("APP切换到前台");
            foregroundLogger.logInfo("UI", message.toString());
            org.greenrobot.eventbus.EventBus.getDefault().post(new AppForegroundEvent());
            AppForegroundTimeLog.Companion.setEnterForegroundMillis(SystemClock.elapsedRealtime());
        }
    }
}
