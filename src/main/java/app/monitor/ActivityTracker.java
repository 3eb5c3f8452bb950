/*
 * Logs each activity's creation and destruction under the "UI" tag, using a readable label from
 * getActivityTitle, and keeps ActivityStack's activity list in step with those two callbacks. At
 * creation it also turns the window grey when grey mode is on. On destruction while
 * AppState.isBackground is true (ForegroundObserver sets that flag), it closes out the
 * mobile-traffic session held in MobileTrafficMonitor's static fields. When the last activity
 * tagged MainActivity finishes, it finishes every activity left in the stack. On resume it
 * refreshes network state and queues a one-shot event-log flush through IdleQueueHandler.
 */
package app.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import com.netease.nim.uikit.business.team.activity.TeamMessageActivity;
import com.netease.uu.activity.AppUpdateActivity;
import com.netease.uu.activity.CommunityActivity;
import com.netease.uu.activity.CropAvatarActivity;
import com.netease.uu.activity.EditNicknameActivity;
import com.netease.uu.activity.EditProfileActivity;
import com.netease.uu.activity.EditProfilePhoneActivity;
import com.netease.uu.activity.FeedbackActivity;
import com.netease.uu.activity.MessageActivity;
import com.netease.uu.activity.PostsCommentDetailActivity;
import com.netease.uu.activity.PostsMediaViewerActivity;
import com.netease.uu.activity.SettingActivity;
import com.netease.uu.activity.WebViewActivity;
import com.netease.uu.core.UUActivity;
import com.netease.uu.model.log.AppMobileNetworkLog;
import com.netease.uu.utils.ViewExtKt;
import com.ps.share.ShareProActivity;

import app.eventlog.FeedbackLogger;
import app.eventlog.LogWriter;
import app.image.ActivityStack;
import app.image.AppContextKt;
import app.image.AppPrefs;
import app.image.AppUtils2;
import app.image.MobileTrafficMonitor;
import app.image.NetworkMonitor2;
import app.ui.callback.SearchContract;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Tests the activity against the known types in order, and the first match supplies a fixed
     * label; since instanceof also matches subclasses, a subclass of a listed type gets that
     * type's label. Any other activity gets getLocalClassName, the class name relative to the app
     * package.
     */
    public final String getActivityTitle(Activity activity) {
        String localClassName;
        if (activity instanceof CropAvatarActivity) {
            localClassName = "头像裁剪界面";
        } else if (activity instanceof EditNicknameActivity) {
            localClassName = "编辑昵称界面)";
        } else if (activity instanceof EditProfileActivity) {
            localClassName = "编辑个人信息界面";
        } else if (activity instanceof EditProfilePhoneActivity) {
            localClassName = "编辑个人手机号界面";
        } else if (activity instanceof AppUpdateActivity) {
            localClassName = "更新对话框";
        } else if (activity instanceof PostsMediaViewerActivity) {
            localClassName = "图片视频查看界面";
        } else if (activity instanceof MessageActivity) {
            localClassName = "消息界面";
        } else if (activity instanceof SettingActivity) {
            localClassName = "设置界面";
        } else if (activity instanceof ShareProActivity) {
            localClassName = "分享对话框";
        } else if (activity instanceof WebViewActivity) {
            localClassName = "网页加载界面";
        } else if (activity instanceof PostsCommentDetailActivity) {
            localClassName = "帖子评论详情界面";
        } else if (activity instanceof FeedbackActivity) {
            localClassName = "反馈举报界面";
        } else if (!(activity instanceof CommunityActivity)) {
            localClassName = activity.getLocalClassName();
            // Throws if getLocalClassName gives null, so the method never returns null.
            Intrinsics.checkNotNullExpressionValue(localClassName, "{\n                    ac…assName\n                }");
        } else {
            localClassName = "社区列表界面";
        }
        return localClassName;
    }

    /**
     * Runs for every activity created in the process. The log line is the label plus a fixed
     * suffix; for example, a SettingActivity is logged with its own label rather than its class
     * name.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        FeedbackLogger feedbackLogger = FeedbackLogger.InstanceHolder.instance;
        StringBuilder sb = new StringBuilder();
        sb.append(getActivityTitle(activity));
        sb.append(" 启动");
        feedbackLogger.logInfo("UI", sb.toString());
        // A team chat screen passes its team id to the shared combineInterface. If that is unset,
        // the throw aborts this callback, so the activity is neither pushed onto the stack nor
        // greyed.
        if (activity instanceof TeamMessageActivity) {
            SearchContract searchContract = AppUtils2.combineInterface;
            if (searchContract != null) {
                searchContract.showMessage(((TeamMessageActivity) activity).getTeamId());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("combineInterface");
                throw null;
            }
        }
        ActivityStack instance = ActivityStack.getInstance();
        List<Activity> list = instance.activities;
        // Keeps each activity in the list at most once, because the single remove in
        // onActivityDestroyed takes out only the first occurrence.
        if (!list.contains(activity)) {
            list.add(activity);
        }
        // Applies the grayscale filter to the decor view, so every view in the window is drawn
        // grey.
        if (AppPrefs.isGreyModeEnabled(false)) {
            View decorView = activity.getWindow().getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "activity.window.decorView");
            ViewExtKt.applyGrayscale(decorView);
        }
    }

    /**
     * Runs three steps in order: close the traffic session if the app is in the background, log
     * the closing with the stay time, then update the stack.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        String str = "";
        // Traffic is summed per session while the app is backgrounded; a destroy seen in that
        // state ends the session.
        if (AppState.isBackground) {
            MobileTrafficMonitor mobileTrafficMonitor = MobileTrafficMonitor.instance;
            mobileTrafficMonitor.pauseStatistics(AppContextKt.getAppContext().getApplicationInfo().uid, false);
            // Nothing is saved when both totals are zero. For example, tx 0 and rx 2048 is still
            // saved, logged and reset.
            if (!(MobileTrafficMonitor.totalTxBytes == 0 && MobileTrafficMonitor.totalRxBytes == 0)) {
                // The session length in milliseconds on the elapsedRealtime clock, the same clock
                // that startTime must use.
                long elapsedRealtime = SystemClock.elapsedRealtime() - MobileTrafficMonitor.startTime;
                AppPrefs.saveMobileTrafficLog(new AppMobileNetworkLog(elapsedRealtime, MobileTrafficMonitor.totalRxBytes, MobileTrafficMonitor.totalTxBytes, MobileTrafficMonitor.sessionId));
                FeedbackLogger feedbackLogger = FeedbackLogger.InstanceHolder.instance;
                StringBuilder sb = new StringBuilder();
                sb.append("停止统计移动数据流量, 此次消耗上行流量:");
                sb.append(MobileTrafficMonitor.totalTxBytes);
                sb.append(" bytes, 下行流量:");
                sb.append(MobileTrafficMonitor.totalRxBytes);
                sb.append(" bytes");
                feedbackLogger.logInfo("NETWORK", sb.toString());
                // Resetting comes after the log is saved, so the totals just recorded are not
                // counted again in the next session.
                MobileTrafficMonitor.networkConnected = true;
                MobileTrafficMonitor.startTime = 0;
                MobileTrafficMonitor.totalRxBytes = 0;
                MobileTrafficMonitor.totalTxBytes = 0;
                MobileTrafficMonitor.lastRxBytes = -1;
                MobileTrafficMonitor.lastTxBytes = -1;
                MobileTrafficMonitor.sessionId = 0;
            }
        }
        // For a UUActivity the log gets a stay suffix; for example, getStayDuration 1500 gives
        // "(停留1500ms)". Other activities get an empty suffix.
        if (activity instanceof UUActivity) {
            StringBuilder stayText = new StringBuilder();
            stayText.append("(停留");
            stayText.append(((UUActivity) activity).getStayDuration());
            stayText.append("ms)");
            str = stayText.toString();
        }
        FeedbackLogger closeLogger = FeedbackLogger.InstanceHolder.instance;
        StringBuilder closeMessage = new StringBuilder();
        closeMessage.append(getActivityTitle(activity));
        closeMessage.append(" 关闭");
        closeMessage.append(str);
        closeLogger.logInfo("UI", closeMessage.toString());
        // Only the special path below applies when the destroyed activity is the top one, is
        // tagged MainActivity and is finishing. Every other case just drops it from the list.
        Activity topActivity = ActivityStack.getInstance().getTopActivity();
        UUActivity topUUActivity = topActivity instanceof UUActivity ? (UUActivity) topActivity : null;
        boolean isMainActivity = Intrinsics.areEqual("MainActivity", topUUActivity != null ? topUUActivity.getTagName() : null);
        if (topActivity != activity || !isMainActivity || !topActivity.isFinishing()) {
            ActivityStack.getInstance().activities.remove(activity);
            return;
        }
        // The activity being destroyed is still in the list, so it is part of this count.
        int i = 0;
        for (Activity item : ActivityStack.getInstance().activities) {
            if ((item instanceof UUActivity) && "MainActivity".equals(((UUActivity) item).getTagName())) {
                i++;
            }
        }
        // With two MainActivity entries, for example, i is 2 and only this one is removed. With
        // one, it was the last main screen.
        if (i > 1) {
            ActivityStack.getInstance().activities.remove(activity);
        } else {
            // The last main screen is closing: finish every remaining activity
            ActivityStack instance = ActivityStack.getInstance();
            if (!instance.activities.isEmpty()) {
                // Removes through the iterator while walking the list, which avoids a
                // ConcurrentModificationException, and leaves the list empty.
                Iterator<Activity> iterator = instance.activities.iterator();
                while (iterator.hasNext()) {
                    Activity remaining = iterator.next();
                    iterator.remove();
                    // Skips null entries and activities that are already finishing, so finish is
                    // not called twice on one activity.
                    if (remaining != null && !remaining.isFinishing()) {
                        remaining.finish();
                    }
                }
            }
        }
    }

    /**
     * Paused, save-state, started and stopped do nothing except check that their arguments are not
     * null.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    /**
     * Rechecks network state on each resume. It then adds the shared IdleQueueHandler to this
     * thread's message queue, which flushes the event log the next time the queue goes idle.
     */
    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        NetworkMonitor2.refreshNetworkState(activity);
        Looper.myQueue().addIdleHandler(IdleQueueHandler.INSTANCE);
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(bundle, "outState");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
    }
}
