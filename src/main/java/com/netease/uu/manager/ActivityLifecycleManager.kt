/*
 * Tracks foreground state and each activity's life, for logging, event upload and AppManager's
 * activity stack. init adds a process-level observer: on pause it uploads events, on stop it logs
 * and saves a foreground-time record, and on start it posts AppForegroundEvent and stamps the
 * entry time. It also registers activity callbacks that log each screen by a readable name, push
 * activities on create and pop them on destroy, count started activities to set mActivityVisible,
 * and queue an upload for idle time on each resume.
 */
package com.netease.uu.manager

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.netease.nim.uikit.business.team.activity.TeamMessageActivity
import com.netease.uu.activity.AppUpdateActivity
import com.netease.uu.activity.CommunityActivity
import com.netease.uu.activity.CropAvatarActivity
import com.netease.uu.activity.EditNicknameActivity
import com.netease.uu.activity.EditPhoneActivity
import com.netease.uu.activity.EditProfileActivity
import com.netease.uu.activity.EditProfilePhoneActivity
import com.netease.uu.activity.FeedbackActivity
import com.netease.uu.activity.MessageActivity
import com.netease.uu.activity.PostsCommentDetailActivity
import com.netease.uu.activity.PostsMediaViewerActivity
import com.netease.uu.activity.SettingActivity
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.core.UUActivity
import com.netease.uu.event.AppForegroundEvent
import com.netease.uu.logger.EventLogger
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.log.AppForegroundTimeLog
import com.netease.uu.utils.AppManager
import com.netease.uu.utils.InterfaceUtils
import com.netease.uu.utils.NetworkStateMonitor
import com.netease.uu.utils.context
import com.ps.share.ShareProActivity
import org.greenrobot.eventbus.EventBus

/**
 * The object keeps an Activity in a static field, which is what this lint check flags.
 */
@SuppressLint("StaticFieldLeak")
object ActivityLifecycleManager {
    private var mActivityVisible = false

    private var mCurrentResumedActivity: Activity? = null

    /**
     * Call this once, because a second call would register everything again and make every log,
     * stack push and upload run twice. context must be the Application, or the cast throws
     * ClassCastException.
     */
    fun init() {
        // ProcessLifecycleOwner sends ON_START when the first activity starts. It sends ON_PAUSE
        // and ON_STOP only after a short delay once the last activity pauses or stops, so a
        // rotation does not count as leaving the foreground.
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                // App停在后台前的一刻再上传数据
                EventLogger.getInstance().startUpload()
            }
            if (event == Lifecycle.Event.ON_STOP) {
                FeedbackLogger.getInstance().info("UI", "APP切换到后台")
                EventLogger.getInstance().save(AppForegroundTimeLog())
            }
            if (event == Lifecycle.Event.ON_START) {
                FeedbackLogger.getInstance().info("UI", "APP切换到前台")
                // APP回到前台
                EventBus.getDefault().post(AppForegroundEvent())
                // elapsedRealtime is monotonic and counts deep sleep, so wall-clock changes cannot
                // skew it. Because it is set after the post, a subscriber that handles the event
                // on the posting thread still reads the previous stamp.
                AppForegroundTimeLog.enterForegroundMillis = SystemClock.elapsedRealtime()
            }
        })
        (context as Application).registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {

            // Returns a fixed label for fourteen listed activity types and localClassName for any
            // other. The when result is returned only when nothing in the if-chain matches. For
            // example, EditPhoneActivity yields 验证旧手机号码界面, while an unlisted activity yields its
            // class name relative to the app package.
            private fun getActivityName(activity: Activity): String {
                val name = when (activity) {
                    is CropAvatarActivity -> {
                        "头像裁剪界面"
                    }
                    is EditNicknameActivity -> {
                        "编辑昵称界面)"
                    }
                    is EditPhoneActivity -> {
                        "验证旧手机号码界面"
                    }
                    is EditProfileActivity -> {
                        "编辑个人信息界面"
                    }
                    is EditProfilePhoneActivity -> {
                        "编辑个人手机号界面"
                    }
                    else -> activity.localClassName
                }
                if (activity is AppUpdateActivity) {
                    return "更新对话框"
                } else if (activity is PostsMediaViewerActivity) {
                    return "图片视频查看界面"
                } else if (activity is MessageActivity) {
                    return "消息界面"
                } else if (activity is SettingActivity) {
                    return "设置界面"
                } else if (activity is ShareProActivity) {
                    return "分享对话框"
                } else if (activity is WebViewActivity) {
                    return "网页加载界面"
                } else if (activity is PostsCommentDetailActivity) {
                    return "帖子评论详情界面"
                } else if (activity is FeedbackActivity) {
                    return "反馈举报界面"
                } else if (activity is CommunityActivity) {
                    return "社区列表界面"
                }
                return name
            }

            // Counts activities between onActivityStarted and onActivityStopped. When moving from
            // screen A to screen B it goes 1 → 2 (B starts) → 1 (A stops), never reaching 0, so
            // visibility stays true.
            private var mActivityStartCount = 0
            // Every activity is pushed here so onActivityDestroyed can pop it. The
            // TeamMessageActivity branch relies on IMUtils.initIM having already registered
            // InterfaceUtils.combineInterface.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                FeedbackLogger.getInstance().info("UI", getActivityName(activity) + " 启动")
                if (activity is TeamMessageActivity) {
                    InterfaceUtils.combineInterface.onTeamMessageActivityCreated(activity.teamId)
                }
                AppManager.getInstance().pushActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                mActivityStartCount++
                // 数值从0变到1说明是从后台切换到前台
                if (mActivityStartCount == 1) {
                    mActivityVisible = true
                }
            }

            override fun onActivityResumed(activity: Activity) {
                mCurrentResumedActivity = activity
                NetworkStateMonitor.refreshNetworkState(activity)
                // These callbacks run on the main thread, so the handler joins the main looper's
                // queue. Returning false removes it after one run, so each resume triggers a
                // single upload once the queue goes idle.
                Looper.myQueue().addIdleHandler {
                    // 每次回到前台有APP界面弹出的时候尝试上传数据
                    EventLogger.getInstance().startUpload()
                    false
                }
            }

            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {
                mActivityStartCount--
                // 数值从1到0说明是从前台切换到后台
                if (mActivityStartCount == 0) {
                    mActivityVisible = false
                }
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                val duration = if (activity is UUActivity) "(停留${activity.getStayDuration()}ms)" else ""
                FeedbackLogger.getInstance().info("UI", getActivityName(activity) + " 关闭" + duration)
                val current = AppManager.getInstance().currentActivity()
                // MainActivity is detected by tag name, not by class, so any UUActivity whose
                // getTagName returns that string qualifies.
                val isMainActivity = current is UUActivity && "MainActivity" == current.getTagName()
                // 关闭的是最后一个MainActivity时结束所有界面
                if (current === activity && isMainActivity && current.isFinishing) {
                    // Reached only for a MainActivity on top of the stack that is really
                    // finishing, not one being recreated. If two or more are counted, only this
                    // one is popped; with one left, finishAllActivity closes every remaining
                    // screen.
                    AppManager.getInstance().apply {
                        if (calcMainActivityCount() > 1) {
                            popActivity(activity)
                        } else {
                            finishAllActivity()
                        }
                    }
                } else {
                    // Covers every other case, including a MainActivity destroyed beneath another
                    // screen, such as a stack of [Main, WebView].
                    AppManager.getInstance().popActivity(activity)
                }
            }
        })
    }
}
