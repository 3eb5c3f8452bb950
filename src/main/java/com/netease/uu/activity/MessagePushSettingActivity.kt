/*
 * Shows and edits push-notification settings with one master switch (sixthOption) and five
 * per-scene switches, keyed by the scene strings "activity", "comment", "game_record", "IM" and
 * "like_and_favorite". Switch states come from AppPrefs and, while the master is on, from an
 * InteractivePushStateRequest whose PushSettingLoadCallback is given this activity. The companion
 * helpers send per-scene activate and deactivate requests. Flipping the master toggles the stored
 * all-push state through PushPermissionHelper and then reloads every switch. The same scene
 * strings link sceneHandler, refreshSwitchStates and those requests, so they must be spelled
 * identically everywhere.
 */
package com.netease.uu.activity

import android.os.Bundle
import android.view.View
import app.api.ActivatePushRequest
import app.api.DeactivatePushRequest
import app.api.InteractivePushStateRequest
import app.chat.ClickRouter2
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import app.image.AppPrefs
import app.image.AppUtils2
import app.image.PushHintDialogs
import app.image.PushPermissionHelper
import app.image.AccountManager
import app.ui.callback.ResultCallback
import app.ui.callback.UserInfoCallback
import com.netease.uu.model.UserInfo
import app.ui.handlers.InteractivePushCallback
import app.ui.handlers.GameRecordPushClickListener
import app.ui.handlers.MessagePushClickListener
import app.ui.handlers.PushSettingDeactivateCallback
import app.ui.handlers.PushSettingLoadCallback
import com.netease.nim.uikit.business.team.activity.SettingsClickListener
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityMessagePushSettingBinding
import com.netease.uu.core.UUActivity
import com.netease.uu.model.log.InteractivePushClickLog
import com.netease.uu.model.log.PushSwitchLog
import com.netease.uu.widget.UUToast

class MessagePushSettingActivity : UUActivity() {

    /**
     * Assigned in onCreate; any member that touches it earlier throws because the lateinit is
     * uninitialized.
     */
    lateinit var binding: ActivityMessagePushSettingBinding

    /**
     * Unchecks only the switch for the given scene and ignores unknown scene strings. It then runs
     * runnable if one is passed.
     */
    @JvmField val sceneHandler: (String, Runnable?) -> Unit = { scene: String, runnable: Runnable? ->
        when(scene) {
            "activity" -> binding.firstOption.setChecked(false)
            "comment" -> binding.secondOption.setChecked(false)
            "game_record" -> binding.thirdOption.setChecked(false)
            "IM" -> binding.fourthOption.setChecked(false)
            "like_and_favorite" -> binding.fifthOption.setChecked(false)
        }
        runnable?.run()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMessagePushSettingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        supportActionBar?.setTitle(R.string.message_push)

        // The master and the per-scene switches each get their own listener; the number passed
        // with this is handed to those listeners unchanged.
        binding.sixthOption.setOnClickListener(ClickRouter2(this, 2))
        binding.fifthOption.setOnClickListener(com.netease.nim.session.viewholder.ActionClickListener(this, 2))
        binding.secondOption.setOnClickListener(SettingsClickListener(this, 3))
        binding.firstOption.setOnClickListener(MessagePushClickListener(this))
        // The IM switch is only made visible and given a listener when IM is enabled.
        if (AppPrefs.isImEnabled()) {
            binding.fourthOption.visibility = View.VISIBLE
            binding.fourthOption.setOnClickListener(com.netease.nim.uikit.business.session.viewholder.ViewClickListener(this, 1))
        }
        binding.thirdOption.setOnClickListener(GameRecordPushClickListener(this))
    }

    public override fun onResume() {
        super.onResume()

        // Reloads on every return to the screen, so the switches match the stored state after the
        // user comes back from elsewhere.
        refreshAllSwitches(null)
    }

    /**
     * Reloads each child switch from AppPrefs except the one for scene; null reloads all five.
     * Missing keys default to on, so a fresh install shows every scene enabled.
     */
    fun refreshSwitchStates(scene: String?) {
        if (scene != "like_and_favorite") {
            val isSwitchOn = AppPrefs.getPreferences().getBoolean("like_notice_push_state", true)
            binding.fifthOption.setChecked(isSwitchOn)
        }
        if (scene != "comment") {
            val isSwitchOn = AppPrefs.getPreferences().getBoolean("comment_notice_push_state", true)
            binding.secondOption.setChecked(isSwitchOn)
        }
        if (scene != "IM") {
            val isSwitchOn = AppPrefs.isImPushEnabled()
            binding.fourthOption.setChecked(isSwitchOn)
        }
        if (scene != "game_record") {
            val isSwitchOn = AppPrefs.getPreferences().getBoolean("game_record_push_state", true)
            binding.thirdOption.setChecked(isSwitchOn)
        }
        if (scene != "activity") {
            val isSwitchOn = AppPrefs.getPreferences().getBoolean("activity_notice_push_state", true)
            binding.firstOption.setChecked(isSwitchOn)
        }
    }

    /**
     * With the master off, all children are unchecked and callback is never passed on. With it on,
     * the children are filled in by the async state request, which receives callback.
     */
    fun refreshAllSwitches(callback: (() -> Unit)?) {

        val isChecked = AppPrefs.isAllPushEnabled()
        binding.sixthOption.setChecked(isChecked)

        if (binding.sixthOption.isChecked) {
            addRequest(InteractivePushStateRequest(PushSettingLoadCallback(callback, this)))
        } else {
            binding.fifthOption.setChecked(false)
            binding.secondOption.setChecked(false)
            binding.firstOption.setChecked(false)
            binding.fourthOption.setChecked(false)
            binding.thirdOption.setChecked(false)
        }
    }

    /**
     * Runs [action] once an account is logged in: the login screen is asked for first, and a
     * cancelled login runs nothing.
     */
    fun requireLogin(action: () -> Unit) {
        AccountManager.getInstance().requireLogin(this, object : UserInfoCallback {
            override fun onUserInfo(userInfo: UserInfo) {
                action()
            }

            override fun onCancel() {
            }
        })
    }

    /**
     * The new state is the inverse of the stored all-push flag, not the switch's current check
     * mark. For example, a stored true gives isChecked false.
     */
    fun onMasterSwitchChanged(callback: (() -> Unit)?) {
        val isChecked = !AppPrefs.isAllPushEnabled()
        if (isChecked) {
            // Children are only pre-filled from prefs when there is no callback; otherwise the
            // later refreshAllSwitches call fills them.
            if (callback == null) {
                refreshSwitchStates(null)
                AppUtils2.client.setRefreshing(AppPrefs.isImPushEnabled())
            }
        } else {
            binding.fifthOption.setChecked(false)
            binding.secondOption.setChecked(false)
            binding.firstOption.setChecked(false)
            binding.fourthOption.setChecked(false)
            AppUtils2.client.setRefreshing(false)
            binding.thirdOption.setChecked(false)
        }

        EventLogger.Holder.instance.log(PushSwitchLog(isChecked, "setting"))
        // Whatever the result, onResult reloads all switches, so the UI ends up showing the stored
        // state rather than the attempted one.
        PushPermissionHelper.enablePush(this.getActivity(), isChecked, object : ResultCallback {

            override fun onResult(success: Boolean, msg: String) {
                refreshAllSwitches(callback)
                if (success) {
                    EventLogger.Holder.instance.log(InteractivePushClickLog("system_push", isChecked))
                    FeedbackLogger.Holder.instance.logInfo("SETTING", if (isChecked) "打开 所有推送开关" else "关闭 所有推送开关")
                } else {
                    UUToast.display(msg)
                }
            }

            // When enabling is cancelled, the switches are not reloaded here; only the hint dialog
            // is shown.
            override fun onCancel() {
                PushHintDialogs.showPushHintDialog(getActivity())
            }
        })
    }

    companion object {
        /**
         * Queues an activation request for one scene through the activity's addRequest;
         * InteractivePushCallback receives the scene, runnable and activity.
         */
        @JvmStatic
        fun submitSceneSwitchOn(activity: MessagePushSettingActivity, scene: String, runnable: Runnable?) {
            activity.addRequest(
                    ActivatePushRequest(
                            scene,
                            InteractivePushCallback(scene, runnable, activity))
            )
        }

        /**
         * Mirror of submitSceneSwitchOn that uses DeactivatePushRequest and
         * PushSettingDeactivateCallback.
         */
        @JvmStatic
        fun submitSceneSwitchOff(activity: MessagePushSettingActivity, scene: String, runnable: Runnable?) {
            activity.addRequest(
                    DeactivatePushRequest(
                            scene,
                            PushSettingDeactivateCallback(scene, runnable, activity))
            )
        }
    }
}
