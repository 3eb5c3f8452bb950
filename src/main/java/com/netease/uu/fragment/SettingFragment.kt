/*
 * Drives the account and settings screen: it inflates the layout binding, wires click listeners
 * and shows or hides entries and red-dot badges from login state, the stored version-check result
 * and a flag. It registers with EventBus in onViewCreated and unregisters in onDestroyView, so
 * login events reach it only while a view exists. The unread count is kept across recreation
 * through the saved-state bundle. Both query methods return false until the view has been
 * inflated.
 */
package com.netease.uu.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.uu.common.databinding.FragmentSettingBinding
import com.netease.uu.core.UUFragment
import com.netease.uu.utils.setClickHandler
import app.event.LoginStateChangedEvent
import app.image.AccountManager
import app.image.AppPrefs
import app.image.BuildUtil
import app.request.FeedbackFetchTask
import app.social.ui.DebugClickListener
import app.social.ui.EditProfileClickListener
import app.social.ui.FeedbackClickListener
import app.social.ui.FeedbackRedPointCallback
import app.social.ui.GameManagerDebounceListener
import com.netease.uu.fragment.HelpClickListener as GrowthCenterClickListener
import app.social.ui.OpenSettingsClickListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class SettingFragment : UUFragment() {
  lateinit var binding: FragmentSettingBinding
  /**
   * Written to the bundle under "total_unread_cnt" and restored in onCreate; stays 0 when there is
   * no saved state.
   */
  var totalUnreadCount = 0
  /**
   * Only read in onResume, so a change shows on the badge at the next resume.
   */
  var growthCenterRedpointEnabled = false

  fun isGrowthCenterRedpointVisible(): Boolean {
    // The binding is lateinit, so reading it before onCreateView would throw
    // UninitializedPropertyAccessException.
    if (!::binding.isInitialized) return false
    return binding.growthCenterRedpoint.visibility == View.VISIBLE
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    if (savedInstanceState != null) {
      totalUnreadCount = savedInstanceState.getInt("total_unread_cnt")
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater, container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = FragmentSettingBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the register in onViewCreated, so no login event touches the binding of a
    // destroyed view.
    EventBus.getDefault().unregister(this)
  }

  @Subscribe
  fun onLoginStateChangedEvent(event: LoginStateChangedEvent?) {
    binding.editProfile.visibility =
        if (AccountManager.getInstance().getUserInfo() != null) View.VISIBLE else View.GONE

    binding.gameManager.visibility = if (AccountManager.getInstance().getUserInfo() != null) View.VISIBLE else View.GONE
    // This can only keep the badge visible or hide it, never turn it on: visible and logged in
    // stays VISIBLE, and every other case becomes GONE.
    binding.gameManagerRedpoint.visibility =
        if (binding.gameManagerRedpoint.visibility != View.VISIBLE || AccountManager.getInstance().getUserInfo() == null) View.GONE else
          View.VISIBLE
  }

  override fun onResume() {
    super.onResume()
    // The fetch is given the stored last fetch time, or 0L if none was stored, and a callback
    // holding this fragment.
    addRequest(
      FeedbackFetchTask(
          AppPrefs.getPreferences().getLong("last_feedback_fetch_time", 0L),
          FeedbackRedPointCallback(this)
      )
    )
    val res = AppPrefs.getCheckVersionResult()
    // A null result hides the badge; otherwise it shows if needUpdate or channelCleaning is set.
    binding.settingRedpoint.visibility =
        if (res != null && (res.needUpdate || res.channelCleaning)) View.VISIBLE
          else View.GONE
    binding.growthCenterRedpoint.visibility =
        if (!growthCenterRedpointEnabled) View.GONE else View.VISIBLE
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putInt("total_unread_cnt", totalUnreadCount)
    outState.putInt("loginState", 0)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Registered here rather than in onCreate so the binding exists before any event arrives.
    EventBus.getDefault().register(this)
    binding.editProfile.visibility =
        if (AccountManager.getInstance().getUserInfo() != null) View.VISIBLE else View.GONE
    binding.editProfile.setOnClickListener(EditProfileClickListener(this))
    binding.setting.setOnClickListener(OpenSettingsClickListener(this))
    binding.llFeedback.setOnClickListener(FeedbackClickListener())

    // In non-debug builds the debug entry keeps its layout visibility and gets no listener.
    if (BuildUtil.isDebug()) {
      binding.debug.visibility = View.VISIBLE
      binding.debug.setOnClickListener(DebugClickListener())
    }

    binding.growthCenter.visibility = View.VISIBLE
    binding.growthCenter.setOnClickListener(GrowthCenterClickListener())
    // Same login check as the event handler, so the first state matches later updates.
    binding.gameManager.visibility = if (AccountManager.getInstance().getUserInfo() == null) View.GONE else View.VISIBLE
    binding.gameManager.setClickHandler(GameManagerDebounceListener(this))
  }

  /**
   * True if any of the five badges is VISIBLE.
   */
  fun hasAnyRedpointVisible(): Boolean {
    if (!::binding.isInitialized) return false
    return binding.settingRedpoint.visibility == View.VISIBLE ||
        binding.editProfileRedpoint.visibility == View.VISIBLE ||
        binding.growthCenterRedpoint.visibility == View.VISIBLE ||
        binding.ivFeedbackRedpoint.visibility == View.VISIBLE ||
        binding.gameManagerRedpoint.visibility == View.VISIBLE
  }
}
