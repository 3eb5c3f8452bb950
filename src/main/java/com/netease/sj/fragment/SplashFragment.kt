/*
 * Drives the splash screen: on creation it clears stored config and setup if the locale or version
 * code differs from the last launch, then it builds the view, gets a SplashViewModel and reacts to
 * its three LiveData flags. Auth success schedules pendingAction through MainThreadHandler, auth
 * failure swaps the loading view for the failure container, and the upgrade flag asks MainActivity
 * for an upgrade alert. A QuickLoginEvent from EventBus can cancel that scheduled action and end
 * the splash at once. The EventBus registration and the binding both live from onCreateView to
 * onDestroyView.
 */
package com.netease.sj.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.event.QuickLoginEvent
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import app.image.AppPrefs
import com.netease.uu.utils.LocaleUtils
import app.image.MainThreadHandler
import com.netease.sj.BuildConfig
import app.main.listeners.LogExportLongClickListener
import app.main.listeners.SplashInsetsListener
import app.main.listeners.SplashRetryClickListener
import app.prefs.FirstStartPrefs
import com.netease.sj.activity.MainActivity
import com.netease.sj.databinding.FragmentCommunitySplashBinding
import com.netease.sj.viewmodel.SplashViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.model.log.PushStateLog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * lifecycle
 * onCreate -> onCreateView -> onViewCreated
 */
class SplashFragment : UUFragment() {
    companion object {
        /**
         * Fallback when "last_version" has never been written, so on a fresh install 0 is compared
         * with the build's version code and the reset branch runs.
         */
        const val NO_FLAG = 0
    }

    /**
     * Assigned in onCreateView; reading it before that throws.
     */
    lateinit var splashViewModel: SplashViewModel
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists; onViewCreated relies on that with !!.
     */
    @JvmField
    var binding: FragmentCommunitySplashBinding? = null

    // 快速登录检查完成时会被取消
    private val pendingAction = Runnable {
        (activity as? MainActivity)?.handleSplashDone()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 地区或版本变化时，清空config和setup
        val locale = LocaleUtils.getLocaleString()
        val lastLocale = AppPrefs.getPrefs().getString("locale_has_launched", null)
        val lastVersion = AppPrefs.getPrefs().getInt("last_version", NO_FLAG)
        val currentVersion = BuildConfig.VERSION_CODE
        // Either change triggers the reset; e.g. the same locale but a stored version of 0 against
        // a current version of 5 still clears config and setup.
        if (locale != lastLocale || lastVersion != currentVersion) {
            FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "地区或版本发生变化，清空config和setup: $locale, $lastLocale, $currentVersion, $lastVersion")
            AppPrefs.getPrefs().edit().putString("locale_has_launched", locale).apply()
            AppPrefs.getPrefs().edit().putInt("last_version", currentVersion).apply()
            AppPrefs.clearConfig()
            AppPrefs.clearSetup()
            // Emoji packages are dropped only on a version change, not on a locale-only change.
            if (lastVersion != currentVersion) {
                AppPrefs.getPrefs().edit().putString("emoji_packages", null).apply()
            }
        }
        // Cleared on every creation, whether or not the reset branch ran.
        AppPrefs.config = null
        AppPrefs.setup = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentCommunitySplashBinding.inflate(inflater, container, false)
        this.binding = binding
        splashViewModel = ViewModelProvider(this).get(SplashViewModel::class.java)
        // Two observers are attached to the same auth-success LiveData; this one acts only on
        // true.
        splashViewModel.getAuthSuccess().observe(viewLifecycleOwner, {
            if (it) {
                MainThreadHandler.runWithSkippable(pendingAction)
            }
        })
        // After auth the start steps run: push as the stored setup and the user's switch allow,
        // quick-login prefetch, emoji packages, then home.
        splashViewModel.getAuthSuccess().observe(viewLifecycleOwner, app.chat.LiveDataObserver(this, 1))
        splashViewModel.getAuthFailed().observe(viewLifecycleOwner, {
            if (it) {
                binding.loading.visibility = View.GONE
                binding.failedContainer.visibility = View.VISIBLE
            }
        })
        splashViewModel.getUpgradeNeeded().observe(viewLifecycleOwner) {
            if (it) {
                (activity as? MainActivity)?.showUpgradeAlert()
            }
        }
        // Paired with the unregister in onDestroyView; EventBus rejects a second register of the
        // same subscriber, so the two calls must stay balanced.
        EventBus.getDefault().register(this)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        binding = null
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQuickLoginCheckedEvent(event: QuickLoginEvent) {
        // When the first-start login flag is set, the event is ignored and pendingAction stays
        // scheduled.
        if (!FirstStartPrefs.INSTANCE.isFirstStartShowLogin()) {
            MainThreadHandler.cancel(pendingAction)
            (activity as? MainActivity)?.handleSplashDone()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before touching the binding when the host is gone or finishing, so the listeners
        // below are never set.
        if (activity == null || requireActivity().isFinishing) {
            return
        }
        binding!!.statusBar.setOnApplyWindowInsetsListener(SplashInsetsListener(this))
        binding!!.retry.setOnClickListener(SplashRetryClickListener(this))
        binding!!.networkErrorImg.setOnLongClickListener(LogExportLongClickListener.instance)

        // Logs a PushStateLog built from AppPrefs.isAllPushEnabled() each time the view is
        // created.
        EventLogger.InstanceHolder.instance.log(PushStateLog(AppPrefs.isAllPushEnabled()))
    }
}
