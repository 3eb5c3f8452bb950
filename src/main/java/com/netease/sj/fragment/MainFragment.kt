/*
 * Hosts the app's main screen: a four-page ViewPager2 switched only through a bottom navigation
 * bar, a settings drawer at the end edge, and the dialogs and badges layered over them. Launch
 * intents are routed by handleIntent to a tab, a chat session, a settings screen or an app link.
 * Red points are fetched by refreshRedPoints and refreshUserInfo, or updated by EventBus events,
 * and all of them end in updateBadges and updateMyBadge. The operation window and the upgrade
 * check share one gate built from dataLoaded, bottomDialog, the resumed state, the selected tab
 * and whether a FollowRecommendFragment is showing. The view binding is set in onCreateView before
 * onViewCreated uses it, and the EventBus registration made in onViewCreated is released in
 * onDestroyView.
 */
package com.netease.sj.fragment

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.netease.nim.session.SessionHelper
import com.netease.nim.uikit.common.CommonUtil
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.sj.R
import com.netease.sj.databinding.FragmentCommunityMainBinding
import com.netease.uu.activity.MessagePushSettingActivity
import com.netease.uu.activity.SettingActivity
import com.netease.uu.community.dialog.HomeOperationWindowDialog
import com.netease.uu.community.fragment.CommunityFragment
import com.netease.uu.community.fragment.CommunityZoneFragment
import com.netease.uu.community.fragment.FollowRecommendFragment
import com.netease.uu.community.fragment.HostAllCommunityFragment
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.community.viewmodel.CommunityViewModel
import com.netease.uu.core.UUFragment
import com.netease.uu.database.AppDatabase
import com.netease.uu.dialog.UUBottomDialog
import com.netease.uu.dialog.UserLevelUpDialog
import com.netease.uu.fragment.MessageFragment
import com.netease.uu.fragment.MyFragment
import com.netease.uu.fragment.SettingFragment
import com.netease.uu.model.PublishEntry
import com.netease.uu.model.growth.TaskNotice
import com.netease.uu.model.growth.TaskType
import com.netease.uu.model.log.AbTestConfigLog
import com.netease.uu.model.response.AccountInfoResponse
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.OperationWindowResponse
import com.netease.uu.model.response.RedPointResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.utils.AppUtils
import com.netease.uu.utils.applyGrayscale
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.UUToast
import app.community.model.FollowChangedEvent
import event.ConfigChangeEvent
import app.event.FlagEvent
import app.event.LoginStateChangedEvent
import event.OpenSettingDrawerEvent
import com.netease.uu.event.RefreshCommentMessageEvent as RefreshCommentEvent
import com.netease.uu.event.RefreshNoticeEvent
import com.netease.uu.event.community.FollowedRecommendRefreshEvent
import uievent.GrowthCenterRedPointEvent
import events.ScrollStateEvent
import uievent.SettingRedPointEvent
import app.unreadevent.UnreadCountEvent
import app.eventlog.EventLogger
import app.eventlog.FeedbackLogger
import app.host.HostRouter
import app.host.HostUrls
import app.image.AccountManager
import app.image.appContext
import app.image.AppPrefs
import com.netease.uu.utils.InterfaceUtils
import app.image.SessionRefresher
import app.image.SignUpTimeTaskCallback
import com.netease.uu.utils.StatusBarUtils
import app.image.TaskNoticeCallback
import app.image.UpdateCheckCallback
import app.prefs.FirstStartPrefs
import app.imgroup.AppLinkRouter
import app.main.listeners.CheckVersionCallback
import app.main.listeners.CommunitySetupCallback
import app.main.listeners.DismissListener
import app.main.listeners.IdleHandler
import app.main.listeners.LoginRequestAction
import app.main.listeners.NavReselectListener
import app.main.listeners.NavSelectListener
import app.main.listeners.PublishClickHandler
import com.netease.uu.community.network.CommunitySetupRequest
import network.RequestDispatcher
import app.growth.TaskRequest
import app.api.RedPointRequest
import app.api.VersionRequest
import account.request.AccountInfoRequest
import crash.CrashReporter
import network.NetworkError
import app.ui.callback.NetworkResponseHandler
import url.UrlUtils
import webview.WebViewLoader
import webview.WebViewManager
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray

class MainFragment : UUFragment() {

  /**
   * Assigned in onCreateView, so it must not be read before that or after the view is gone.
   */
  lateinit var binding: FragmentCommunityMainBinding

  /**
   * Built in startLoading once the fragment is resumed; it stays null until then.
   */
  var pagerAdapter: FragmentStateAdapter? = null

  /**
   * Filled either by the adapter's createFragment or, after state restore, from the child fragment
   * manager in onViewCreated; null until one of those runs.
   */
  @JvmField var communityFragment: CommunityFragment? = null

  var hostAllCommunityFragment: HostAllCommunityFragment? = null

  @JvmField var messageFragment: MessageFragment? = null

  @JvmField var myFragment: MyFragment? = null

  lateinit var communityViewModel: CommunityViewModel

  /**
   * Unread IM count taken from the last UnreadCountEvent; updateBadges adds it to the message tab
   * badge.
   */
  var unreadMessageCount = 0
  var operationWindowDialog: HomeOperationWindowDialog? = null
  @JvmField var userLevelUpDialog: UserLevelUpDialog? = null

  /**
   * Read as a gate by checkLoginState, showOperationWindow and checkSignUpTask; while it is false,
   * neither the operation window nor the upgrade check is shown.
   */
  var dataLoaded = false
  var bottomDialog: UUBottomDialog? = null
  var growthCenterRedPointShown = false

  /**
   * Recomputed in onResume, and set to true by FollowChangedEvent and by showOperationWindow; it
   * feeds one term of the operation window gate.
   */
  var isLoggedIn = true

  // bottom navigation item id -> view pager page index
  val navItemIndexes: Map<Int, Int> = mapOf(
    R.id.navigation_home to 0,
    R.id.navigation_community to 1,
    R.id.navigation_message to 2,
    R.id.navigation_my to 3
  )

  companion object {
    const val DEFAULT_TAB_INDEX = 0

    // Returns the zone of the community page only when the community fragment, its content
    // fragment and the current zone page are all resumed and visible, and that zone offers a
    // publish entry with the same publishType; any other case gives null. For example, a zone
    // whose entries have types 1 and 2 matches a request of type 2, but gives null for type 3.
    @JvmStatic
    fun getCommunityInfoForPublish(
      fragment: MainFragment,
      entry: PublishEntry
    ): CommunityInfo? {
      val communityFragment = fragment.communityFragment ?: return null
      val contentFragment = communityFragment.contentFragment
      if (contentFragment == null || !communityFragment.isResumed) {
        return null
      }
      if (fragment.communityFragment?.isVisible != true || !contentFragment.isResumed || !contentFragment.isVisible) {
        return null
      }
      val currentFragment = contentFragment.getCurrentFragment()
      if (currentFragment !is CommunityZoneFragment) {
        return null
      }
      val publishEntry = currentFragment.publishEntries.firstOrNull {
        it.publishType == entry.publishType
      }
      if (publishEntry != null) {
        currentFragment.zoneInfo?.let {
          return CommunityInfo(it.getId(), it.getName(), it.getIcon())
        }
      }
      return null
    }

    // Shows the operation window only when no term of the gate below holds. An existing dialog is
    // reused and only re-shown if it is hidden, so once it exists, a later response passed here
    // does not replace its content.
    @JvmStatic
    fun showOperationWindow(
      fragment: MainFragment,
      operationWindowResponse: OperationWindowResponse
    ) {
      val myUserInfo = AccountManager.getInstance().userInfo
      val isCommunityAdded = fragment.communityFragment?.isAdded ?: false
      val recommendFragmentShown = isCommunityAdded && fragment.communityFragment?.childFragmentManager
        ?.fragments
        ?.any { it is FollowRecommendFragment } == true

      // By && precedence, the middle term blocks only a user who is not a community recommend user
      // and is not marked logged in; any single true term suppresses the window.
      val notShowForNoFirstStartLogin = !fragment.dataLoaded || fragment.bottomDialog?.isShowing == true ||
        !FirstStartPrefs.INSTANCE.isFirstStartShowLogin() ||
        !AppPrefs.isCommunityRecommendUser(myUserInfo?.id) && !fragment.isLoggedIn ||
        !fragment.isResumed || fragment.binding.bottomNavView.selectedItemId != R.id.navigation_home || recommendFragmentShown
      if (!notShowForNoFirstStartLogin) {
        if (fragment.operationWindowDialog != null) {
          if (!fragment.operationWindowDialog!!.isShowing) {
            fragment.operationWindowDialog?.show()
          }
        } else {
          fragment.operationWindowDialog =
            HomeOperationWindowDialog(fragment.requireContext(), operationWindowResponse)
          fragment.operationWindowDialog?.setOnDismissListener(DismissListener(fragment))
          fragment.operationWindowDialog?.show()
        }
      }

      // After the first pass for a recommend user, isLoggedIn becomes true, so that gate term no
      // longer applies until onResume recomputes it.
      if (AppPrefs.isCommunityRecommendUser(myUserInfo?.id) && !fragment.isLoggedIn) {
        fragment.isLoggedIn = true
      }
    }

    // Skipped once data has loaded unless showNotice is set, so the version request normally runs
    // only until dataLoaded becomes true; handleIntent forces it with showNotice for the official
    // community source.
    @JvmStatic
    fun checkLoginState(fragment: MainFragment, showNotice: Boolean = false, callback: (() -> Unit)? = null) {
      if (fragment.dataLoaded && !showNotice) return

      RequestDispatcher.forContext(fragment.requireActivity()).send(
        VersionRequest(
          showNotice, UpdateCheckCallback(
            CheckVersionCallback(callback, fragment, showNotice)
          )
        )
      )
    }
  }

  /**
   * A data refresh from the base fragment only re-fetches red points; it does not reload user
   * info.
   */
  override fun onRefreshData() {
    refreshRedPoints()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The comparison is written as != false so that it also returns when the activity is null.
    if (activity?.isFinishing != false) return

    if (AppPrefs.isGreyModeEnabled(true)) {
      binding.bottomNavView.applyGrayscale()
      binding.navDiscovery.applyGrayscale()
    }

    communityViewModel = ViewModelProvider(requireActivity())[CommunityViewModel::class.java]
    // On restore, the child fragment manager brings the pager pages back, so the fields are
    // refilled here for handleIntent, the badges and createFragment to use; only a restore posts
    // startLoading from here.
    if (savedInstanceState != null) {
      for (fragment in childFragmentManager.fragments) {
        if (fragment is HostAllCommunityFragment) {
          hostAllCommunityFragment = fragment
        } else if (fragment is CommunityFragment) {
          communityFragment = fragment
        } else if (fragment is MessageFragment) {
          messageFragment = fragment
        } else if (fragment is MyFragment) {
          myFragment = fragment
        }
      }

      // Posted to run after the current layout pass; startLoading itself then waits for the
      // resumed state before building the adapter.
      binding.bottomNavView.post {
        startLoading()
      }
    }

    // A null tint list keeps each menu icon's own colors.
    binding.bottomNavView.itemIconTintList = null
    binding.bottomNavView.setOnItemSelectedListener(NavSelectListener(this))
    binding.bottomNavView.setOnItemReselectedListener(NavReselectListener(this))
    binding.bottomNavView.selectedItemId = R.id.navigation_home
    updateStatusBarStyle(R.id.navigation_home)

    binding.navDiscovery.setClickHandler(PublishClickHandler(this)::invoke)

    val drawerLayout = binding.drawerLayout
    // Locked closed, the drawer cannot be swiped open; it opens only through openDrawer in
    // openSettingDrawerEvent and is closed again in onResume and onStop.
    drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
      override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        // Pushes the main content along with the drawer: with a 300 px drawer half open
        // (slideOffset 0.5), the container moves -150 px.
        binding.mainContainer.translationX =
          -1 * (slideOffset * drawerView.measuredWidth)
      }

      override fun onDrawerOpened(drawerView: View) {
      }

      override fun onDrawerClosed(drawerView: View) {
      }

      override fun onDrawerStateChanged(newState: Int) {
      }

    })
    drawerLayout.fitsSystemWindows = true
    drawerLayout.clipToPadding = false
    drawerLayout.setScrimColor(ContextCompat.getColor(drawerLayout.context, R.color.setting_drawer_scrim_color))

    // Added to the queue of the current thread's looper, which is the main thread here, so the
    // handler runs when that queue next goes idle.
    Looper.myQueue().addIdleHandler(IdleHandler(this))

    // The window's image is loaded before it shows; with nothing to show the sign-up task runs.
    communityViewModel.operationWindowData.observe(viewLifecycleOwner, app.chat.LoadingStateObserver(this, 1))
    // The level-up dialog shows only for a reply that reports an upgrade.
    communityViewModel.upgradeCheckData.observe(viewLifecycleOwner, app.callbacks.DispatchingObserver(this, 1))

    // The A/B group is logged only when a stored community setup carries one, together with the
    // tab selected last.
    val config = AppPrefs.getCommunitySetup()
    val tabId = config?.abTestGroup
    if (tabId != null) {
      EventLogger.logSeverEvent(
        AbTestConfigLog(
          tabId, AppPrefs.getCommunityLastSelectedTab()
        )
      )
    }

    // Subscribers without a threadMode, onConfigChangeEvent and onLoginStateChangedEvent, run on
    // the posting thread under EventBus's default mode.
    EventBus.getDefault().register(this)

    // Posted to the main looper so that the intent is handled after onViewCreated returns rather
    // than in the middle of setup.
    Handler(Looper.getMainLooper()).post {
      handleIntent(activity?.intent)
    }

    // preload for home page
    WebViewManager.instance.preload()

    // Exactly one page is preloaded: the stored setup's URL, or the default community page when
    // nothing is stored.
    val communitySetup = AppPrefs.getCommunitySetup()
    if (communitySetup != null) {
      WebViewLoader.loadUrl(communitySetup.url)
    }

    if (communitySetup == null) {
      // without a community setup, preload the default community page
      WebViewLoader.loadUrl(UrlUtils.normalize("${HostUrls.getHttpsUrl(HostRouter.ServiceType.COMMUNITY)}/community/index.html"))
    }

    // The community setup response is handled entirely by CommunitySetupCallback.
    sendRequest(CommunitySetupRequest(CommunitySetupCallback()))
    // The app's setup (IM on or off, push...) comes with it; errors keep the stored one.
    sendRequest(com.netease.uu.network.SetupRequest(object : com.netease.uu.listener.UUNetworkListener<com.netease.uu.model.response.SetupResponse>() {
      override fun onSuccess(response: com.netease.uu.model.response.SetupResponse) = AppPrefs.saveSetup(response)
      override fun onError(error: com.android.volley.VolleyError) {}
      override fun onFailure(response: FailureResponse<com.netease.uu.model.response.SetupResponse>) = false
    }))
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Inflated without attaching; the binding is created from the same view so that both refer to
    // one hierarchy.
    val inflate = inflater.inflate(R.layout.fragment_community_main, container, false)
    binding = FragmentCommunityMainBinding.bind(inflate)
    return inflate
  }

  /**
   * Each resume recomputes isLoggedIn, requests the operation window (answered through the
   * observer set in onViewCreated) and refreshes user info, which ends in a red-point refresh.
   */
  override fun onResume() {
    super.onResume()
    binding.drawerLayout.closeDrawer(binding.drawerView)
    isLoggedIn = AppPrefs.isCommunityRecommendUser(AccountManager.getInstance().userInfo?.id)
    communityViewModel.loadOperationWindow()
    refreshUserInfo()
  }

  override fun onStop() {
    super.onStop()
    binding.drawerLayout.closeDrawer(binding.drawerView)
  }

  /**
   * Only the first matching branch of the when runs, so an intent carrying several extras is
   * handled by the earliest check below.
   */
  fun handleIntent(intent: Intent?) {
    intent ?: return
    when {
      // Notification taps select the message tab and its tab 1, then open a session only when
      // exactly one message is carried.
      intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")
        || intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT") -> {
        binding.bottomNavView.selectedItemId = R.id.navigation_message
        messageFragment?.selectTab(1)

        var imMessage: IMMessage? = null

        if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT")) {
          val messageList = intent.getSerializableExtra(
            "com.netease.nim.EXTRA.NOTIFY_CONTENT") as ArrayList<IMMessage>?
          if (messageList != null && !CommonUtil.isEmpty(messageList) && messageList.size <= 1) {
            imMessage = messageList[0]
          }
        } else if (intent.hasExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT")) {
          val messages =
            JSONArray(intent.getStringExtra("com.netease.nim.EXTRA.NOTIFY_SESSION_CONTENT"))
          // A session payload with two or more entries only selects the tab; a single entry
          // becomes an empty message that keeps just the session id, type and time.
          if (messages.length() == 1) {
            val json = messages.optJSONObject(0)
            imMessage = MessageBuilder.createEmptyMessage(
              json.optString("sessionId"),
              SessionTypeEnum.typeOfValue(json.optInt("sessionType")),
              json.optLong("time")
            )
          }
        }

        if (imMessage != null) {
          // Only Team and P2P sessions are opened; any other session type only switches the tab.
          if (imMessage.sessionType === SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(
              requireContext(),
              imMessage.sessionId
            )
          } else if (imMessage.sessionType === SessionTypeEnum.P2P) {
            SessionHelper.startP2PSession(
              requireContext(),
              imMessage.sessionId
            )
          }
        }
      }
      intent.hasExtra("my") -> {
        binding.bottomNavView.selectedItemId = R.id.navigation_my
      }
      // The group id path needs an existing message fragment; let returns non-null whenever one
      // exists, so the tab index below is used only without a group id or without that fragment.
      intent.hasExtra("message") -> {
        binding.bottomNavView.selectedItemId = R.id.navigation_message
        val contactId = intent.getStringExtra("im_group_id")
        if (contactId != null) {
          // open the group chat once the message pager has been laid out
          val handled = messageFragment?.let { fragment ->
            fragment.jumpToGroup = true
            fragment.currentTab = 0
            fragment.binding.pager.setCurrentItem(fragment.getPagePosition(fragment.currentTab), true)
            fragment.binding.pager.doOnLayout {
              InterfaceUtils.combineInterface.openGroup(contactId)
            }
          }
          if (handled != null) {
            return
          }
        }
        // The extra's value is the tab index, and 0 is used when it is missing or not an int.
        messageFragment?.selectTab(intent.getIntExtra("message", 0))
      }
      intent.hasExtra("all_community") -> {
        binding.bottomNavView.selectedItemId = R.id.navigation_community
      }
      // The boolean extra is forwarded to the community fragment before the home tab is selected.
      intent.hasExtra("community_recommend") -> {
        communityFragment?.showCommunityContent(
          intent.getBooleanExtra("community_recommend", false)
        )
        binding.bottomNavView.selectedItemId = R.id.navigation_home
        if (intent.getStringExtra("open_community_tab_source") == "official") {
          checkLoginState(this@MainFragment, true)
        }
      }
      intent.hasExtra("guide_recommend") -> {
        val guide = intent.getStringExtra("guide_recommend")
        // A missing value or "a" in any case gives true; for example "B" gives false.
        val isA = guide == null || guide.lowercase() == "a"
        communityFragment?.pendingJump = isA
        binding.bottomNavView.selectedItemId = R.id.navigation_home
      }
      // getActivities starts SettingActivity with MessagePushSettingActivity on top, so Back
      // returns to the settings screen; FLAG_IMMUTABLE is required for PendingIntents on newer
      // Android versions.
      intent.hasExtra("push_setting") -> {
        binding.bottomNavView.selectedItemId = R.id.navigation_my
        context?.let {

          val homeIntent = Intent(it, SettingActivity::class.java)
          val messageIntent = Intent(it, MessagePushSettingActivity::class.java)
          val pi = PendingIntent.getActivities(
            it, 0, arrayOf(homeIntent, messageIntent),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
          )
          try {
            pi.send()
          } catch (e: PendingIntent.CanceledException) {
            e.printStackTrace()
          }
        }
      }
      intent.data != null -> {
        val data = intent.data ?: return
        val originUrl = data.toString()

        // links are ignored while a forced update is pending or the first-start check fails
        val checkVersionResult = AppPrefs.getCheckVersionResult()
        // The dialog counts as showing when a forced update is stored and the server version is
        // higher than the installed version code.
        val startupDialogShowing =
          checkVersionResult?.forceUpdate == true && checkVersionResult.currentVersion > AppUtils.getVersionCode()

        val isFirstBoot = !FirstStartPrefs.INSTANCE.isFirstStartShowLogin()

        if (startupDialogShowing || isFirstBoot) {
          return
        }

        context ?: return
        // When no route accepts the URL, a toast is shown and the URL is reported as an exception.
        if (!AppLinkRouter.handleNullableUrl(requireContext(), originUrl)) {
          UUToast.display(R.string.not_support_url)
          val exception = Exception("error handle url: $originUrl")
          exception.printStackTrace()
          CrashReporter.getInstance().report(exception)
        }
      }
    }
  }

  /**
   * Asks for an upgrade check after the sign-up task, under the same gate as the operation window
   * plus the condition that the window is not showing.
   */
  fun checkSignUpTask() {
    val checkUpgrade: () -> Unit = {
      val isCommunityAdded = communityFragment?.isAdded ?: false
      val hasFollowRecommendOnTop = isCommunityAdded && communityFragment?.childFragmentManager?.fragments?.any {
        it is FollowRecommendFragment
      } == true
      if (dataLoaded && bottomDialog?.isShowing != true && FirstStartPrefs.INSTANCE.isFirstStartShowLogin() &&
        operationWindowDialog?.isShowing != true && isResumed &&
        binding.bottomNavView.selectedItemId == R.id.navigation_home && !hasFollowRecommendOnTop
      ) {
        communityViewModel.checkUserUpgrade()
      }
    }
    // Notice callbacks re-enter through lifecycleScope, so checkUpgrade runs on the main
    // dispatcher and is dropped once the fragment's lifecycle is destroyed.
    val onNotice: (TaskNotice) -> Unit = {
      lifecycleScope.launch {
        checkUpgrade()
      }
    }
    val taskType = TaskType.SIGN_UP
    val taskCallback = SignUpTimeTaskCallback(AppPrefs.getGrowthTaskNoticeState(), onNotice)
    val myUserInfo = AccountManager.getInstance().userInfo
    // Without a user, the sign-up task request is skipped and only the gated upgrade check runs.
    if (myUserInfo == null) {
      checkUpgrade()
      return
    }

    // The application context is used for the request, so it is not tied to this fragment's
    // activity; checkUpgrade is also handed to TaskNoticeCallback.
    RequestDispatcher.forContext(appContext).send(
      TaskRequest(
        taskType,
        null,
        TaskNoticeCallback(
          taskType,
          taskCallback,
          {
            checkUpgrade()
          }
        )
      )
    )
  }

  /**
   * Without a session id, nothing runs; with a session but no cached user, only red points are
   * refreshed; otherwise the account is fetched, and every outcome except onError ends in
   * refreshRedPoints.
   */
  fun refreshUserInfo() {
    if (AppPrefs.getSessionId() == null) {
      return
    }

    val userInfo = AccountManager.getInstance().userInfo
    if (userInfo == null) {
      refreshRedPoints()
      return
    }

    FeedbackLogger.Default.info("LOGIN", "刷新用户信息")

    sendRequest(
      AccountInfoRequest(
        object :
          NetworkResponseHandler<AccountInfoResponse>() {
          override fun onError(error: NetworkError) {
          }

          override fun onFailureResponse(error: FailureResponse<AccountInfoResponse>): Boolean {
            refreshRedPoints()
            // These two statuses log the user out and return true; any other failure returns false
            // after the red-point refresh.
            if ((error.originResponse as AccountInfoResponse?)?.status == "login required" || (error.originResponse as AccountInfoResponse?)?.status == "auth required") {
              FeedbackLogger.Default.error("LOGIN", "登录失效，删除用户信息")
              AccountManager.getInstance().logout()
              return true
            }
            return false
          }

          override fun handleSuccess(response: AccountInfoResponse) {
            val accountInfoResponse = response as AccountInfoResponse
            val newInfo = accountInfoResponse.userInfo
            // A success response without user info is treated like an expired login.
            if (newInfo == null) {
              FeedbackLogger.Default.warning("LOGIN", "登录失效，删除用户信息")
              AccountManager.getInstance().logout()
            } else {
              FeedbackLogger.Default.info("LOGIN", "刷新用户信息成功")
              AccountManager.getInstance().updateUserInfo(newInfo)
            }
            refreshRedPoints()
          }
        }
      )
    )
  }

  /**
   * Sends the stored last-view timestamps, any of which may be null, so the server can decide
   * which points are new.
   */
  fun refreshRedPoints() {
    if (AppPrefs.getSessionId() == null) {
      return
    }

    FeedbackLogger.Default.info("UI", "开始检查消息tab红点")

    val noticeFetchedTime = AppPrefs.getPreferences().getString("last_notice_fetch_time", null)
    val likeViewTime = AppPrefs.getLastCommentLikeViewTime()
    val favoriteViewTime = AppPrefs.getLastCommentFavoriteViewTime()
    val growthCenterViewTime = AppPrefs.getPreferences().getString("last_growth_center_view_time", null)
    val gameBindTime = AppPrefs.getPreferences().getString("last_game_bind_time", null)

    sendRequest(
      RedPointRequest(
        noticeFetchedTime,
        likeViewTime,
        favoriteViewTime,
        growthCenterViewTime,
        gameBindTime,
        object :
          NetworkResponseHandler<UUNetworkResponse>() {
          // Both error paths still recompute the badges from local counts, so a failed request
          // does not clear the IM count.
          override fun onError(error: NetworkError) {
            error.printStackTrace()
            updateBadges(null)
          }

          override fun onFailureResponse(error: FailureResponse<UUNetworkResponse>): Boolean {
            updateBadges(null)
            return false
          }

          override fun handleSuccess(response: UUNetworkResponse) {
            val redPointResponse = response as RedPointResponse
            if (redPointResponse.shouldDisplayNotice) {
              FeedbackLogger.Default.info("UI", "显示公告消息红点")
            }
            if (redPointResponse.shouldDisplayGrowthCenter) {
              FeedbackLogger.Default.info("UI", "显示成长中心红点")
            }
            if (redPointResponse.shouldDisplayGameBind) {
              FeedbackLogger.Default.info("UI", "显示游戏账号管理红点")
            }

            // The growth center flag is saved before updateBadges so that later reads of the
            // preference match this response.
            val currentShown = redPointResponse.shouldDisplayGrowthCenter
            AppPrefs.setGrowthCenterRedpointShown(currentShown)
            updateBadges(redPointResponse)
          }
        }
      )
    )
  }

  /**
   * Returns null unless the activity is alive and this fragment is added and resumed, so red-point
   * syncing from the settings page is skipped while paused.
   */
  fun getSettingFragment(): SettingFragment? {
    if (activity?.isFinishing == false && isAdded && isResumed) {
      val fragment = childFragmentManager.findFragmentById(binding.settingFragmentContainer.id)
      if (fragment != null && fragment.isAdded && fragment is SettingFragment) {
        return fragment
      }
    }
    return null
  }

  /**
   * Copies the settings page's red-point state into the My page and then refreshes the My tab dot;
   * updateBadges posts this event itself.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun checkSettingRedPointEvent(event: SettingRedPointEvent) {
    myFragment?.apply {
      setSettingRedPoint(getSettingFragment()?.hasAnyRedpointVisible() ?: false)
      setGrowthCenterRedPoint(getSettingFragment()?.isGrowthCenterRedpointVisible() ?: false)
    }
    updateMyBadge()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onAccountGrowthCenterRedPointEvent(event: GrowthCenterRedPointEvent) {
    myFragment?.apply {
      setSettingRedPoint(getSettingFragment()?.hasAnyRedpointVisible() ?: false)
      setGrowthCenterRedPoint(getSettingFragment()?.isGrowthCenterRedpointVisible() ?: false)
    }
    updateMyBadge()
  }

  /**
   * No threadMode is given, so this runs on the posting thread; notifyDataSetChanged rebinds every
   * page of the pager.
   */
  @Subscribe
  @SuppressLint("NotifyDataSetChanged")
  fun onConfigChangeEvent(event: ConfigChangeEvent) {
    binding.vpContainer.adapter?.notifyDataSetChanged()
    refreshUserInfo()
  }

  /**
   * The count is left at its last value while IM is disabled.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onUnreadMessageCount(event: UnreadCountEvent) {
    if (!AppPrefs.isImEnabled()) {
      return
    }
    unreadMessageCount = event.count
    updateBadges(null)
  }

  /**
   * A true flag only recomputes badges from local state; a false flag fetches fresh counts from
   * the server.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onRefreshRedPointEvent(event: FlagEvent) {
    if (event.flag) {
      updateBadges()
    } else {
      refreshRedPoints()
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun openSettingDrawerEvent(event: OpenSettingDrawerEvent) {
    binding.drawerLayout.openDrawer(GravityCompat.END)
  }

  /**
   * Calls the upgrade check directly, without the gate used in checkSignUpTask.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun followedRecommendRefreshEvent(event: FollowedRecommendRefreshEvent) {
    communityViewModel.checkUserUpgrade()
  }

  /**
   * Setting isLoggedIn first clears that term of the showOperationWindow gate before the window is
   * reloaded.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onFetchOperationWindowEvent(event: FollowChangedEvent) {
    isLoggedIn = true
    communityViewModel.loadOperationWindow()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onBackToTopEvent(event: ScrollStateEvent) {
    updateBackToTopIcon(event.backToTop)
  }

  /**
   * A logout records the time. On a later login, when more than the session timeout has passed
   * since then, a refresh is scheduled at once: with a logout at 1,000,000 ms, a timeout of
   * 600,000 and a login at 1,700,000, the gap of 700,000 triggers it.
   */
  @Subscribe
  fun onLoginStateChangedEvent(event: LoginStateChangedEvent) {
    refreshRedPoints()

    if (AccountManager.getInstance().userInfo != null) {
      val lastDelay = SessionRefresher.lastDelay
      if (lastDelay != null && SystemClock.elapsedRealtime() - lastDelay > AppPrefs.getSessionTimeoutDuration()) {
        SessionRefresher.scheduleRefresh(0)
      }
    } else {
      SessionRefresher.lastDelay = SystemClock.elapsedRealtime()
    }
  }

  /**
   * Changes only the first menu item, and only while the community page is resumed and the
   * fragment has a context.
   */
  fun updateBackToTopIcon(backTop: Boolean) {
    if (communityFragment?.isResumed == true && context != null) {
      binding.bottomNavView.menu.getItem(0).setIcon(
        if (backTop) ContextCompat.getDrawable(
          binding.bottomNavView.context, R.drawable.ic_back_to_top
        )
        else ContextCompat.getDrawable(
          binding.bottomNavView.context, R.drawable.ic_tab_home
        )
      )
      binding.bottomNavView.menu.getItem(0)
        .setTitle(
          if (backTop) getString(R.string.title_nv_home_back_top)
          else getString(R.string.title_nv_home)
        )
    }
  }

  /**
   * The adapter is built only once the fragment is resumed, but the version check below runs right
   * away.
   */
  fun startLoading() {
    lifecycleScope.launchWhenResumed {
      // A limit of 3 keeps the current page and the other three pages alive, so all four pages
      // stay created.
      binding.vpContainer.offscreenPageLimit = 3
      pagerAdapter = object : FragmentStateAdapter(this@MainFragment) {
        override fun getItemCount(): Int {
          return 4
        }

        // Reuses page fragments that were already restored or created, so each field keeps
        // pointing at the instance actually shown.
        override fun createFragment(position: Int): Fragment = when (position) {
          0 -> {
            communityFragment ?: CommunityFragment().also { communityFragment = it }
          }
          1 -> {
            hostAllCommunityFragment
              ?: HostAllCommunityFragment().also { hostAllCommunityFragment = it }
          }
          2 -> {
            messageFragment ?: MessageFragment().also { messageFragment = it }
          }
          3 -> {
            myFragment ?: MyFragment.newInstance(
              AccountManager.getInstance().userInfo?.id, "OTHER"
            ).also { myFragment = it }
          }
          else -> throw IllegalStateException()
        }
      }

      binding.vpContainer.adapter = pagerAdapter
      // Swiping is disabled; pages change only through the bottom navigation.
      binding.vpContainer.isUserInputEnabled = false
    }
    // When the first-start login has already been shown, the check runs without a callback;
    // otherwise LoginRequestAction runs after it.
    if (FirstStartPrefs.INSTANCE.isFirstStartShowLogin()) {
      checkLoginState(this@MainFragment)
    } else {
      checkLoginState(this@MainFragment, callback = LoginRequestAction(this@MainFragment)::invoke)
    }
  }

  /**
   * Shows a plain red dot, with no number, when the growth center point is shown or the settings
   * page reports any red point; otherwise it hides it.
   */
  fun updateMyBadge() {
    val myBadge = binding.bottomNavView.getOrCreateBadge(R.id.navigation_my)

    if (!growthCenterRedPointShown && getSettingFragment()?.hasAnyRedpointVisible() != true) {
      myBadge.isVisible = false
      return
    }
    myBadge.isVisible = true

    myBadge.backgroundColor =
      ContextCompat.getColor(binding.bottomNavView.context, R.color.common_red_point)
    myBadge.clearNumber()
    myBadge.maxCharacterCount = 0
  }

  /**
   * With a response, the message count is the server's unreadCount plus the local draft count.
   * With null, it reuses the tab 2 and tab 3 numbers that an earlier response left on the message
   * fragment; isLocalCall false drops the tab 2 part. For example, unreadCount 4 with 1 draft and
   * 2 unread IM messages gives a badge of 7.
   */
  fun updateBadges(
    redPointResponse: RedPointResponse? = null,
    isLocalCall: Boolean = true
  ) {
    val messageRedPointNum = if (redPointResponse != null) {
      val unreadDraftCount = AppDatabase.getInstance().postDraftDao.count()
      val totalUnreadCount = redPointResponse.unreadCount + unreadDraftCount
      if (redPointResponse.unreadNoticeCount > 0) {
        EventBus.getDefault().post(RefreshNoticeEvent())
      }
      if (redPointResponse.unreadInteractionMsgCount > 0) {
        EventBus.getDefault().post(RefreshCommentEvent())
      }

      // The IM chat tab takes priority, then server messages, then system messages and drafts; the
      // choice is stored only while the message fragment is not resumed.
      val pendingTab = when {
        unreadMessageCount > 0 -> 1
        redPointResponse.unreadMessageCount > 0 -> 3
        redPointResponse.unreadSystemMessageCount + unreadDraftCount > 0 -> 2
        else -> 0
      }
      messageFragment?.apply {
        if (!isResumed) {
          this.pendingTab = pendingTab
        }

        setRedPointNum(3, redPointResponse.unreadMessageCount)
        setRedPointNum(
          2,
          redPointResponse.unreadSystemMessageCount + unreadDraftCount
        )
      }

      getSettingFragment()?.apply {
        growthCenterRedpointEnabled = redPointResponse.shouldDisplayGrowthCenter
        binding.growthCenterRedpoint.isVisible =
          redPointResponse.shouldDisplayGrowthCenter
        binding.gameManagerRedpoint.isVisible =
          (redPointResponse.shouldDisplayGameBind && binding.gameManager.isVisible)
        val myPageRedPointStatusChangedEvent = SettingRedPointEvent()
        EventBus.getDefault().post(myPageRedPointStatusChangedEvent)
      }

      myFragment?.apply {
        setGrowthCenterRedPoint(
          redPointResponse.shouldDisplayGrowthCenter)
        setSettingRedPoint(getSettingFragment()?.hasAnyRedpointVisible() ?: false)
      }
      totalUnreadCount
    } else {
      val unreadDraftCount = if (isLocalCall) {
        // Tab 2's number already holds system messages plus drafts; the database count is used
        // only when there is no message fragment.
        messageFragment?.getRedPointNum(2) ?: let {
          AppDatabase.getInstance().postDraftDao.count()
        }
      } else {
        0
      }

      if (unreadMessageCount > 0) {
        messageFragment?.apply {
          if (!isResumed) {
            pendingTab = 1
          }
        }
      }

      unreadDraftCount + (messageFragment?.getRedPointNum(3) ?: 0)
    }

    // The IM count is added only when the message fragment exists.
    val msgBadges = if (messageFragment == null) 0 else unreadMessageCount
    val badge = binding.bottomNavView.getOrCreateBadge(R.id.navigation_message)
    badge.backgroundColor =
      ContextCompat.getColor(binding.bottomNavView.context, R.color.common_red_point)
    // The number is set only when positive; with maxCharacterCount 3, Material badges show 99+ for
    // larger values, and visibility follows the same sum.
    if (messageRedPointNum + msgBadges > 0) {
      badge.maxCharacterCount = 3
      badge.number = messageRedPointNum + msgBadges
    }
    badge.isVisible = messageRedPointNum + msgBadges != 0

    updateMyBadge()
  }

  /**
   * Unregisters before the view is torn down, matching the registration in onViewCreated.
   */
  override fun onDestroyView() {
    EventBus.getDefault().unregister(this@MainFragment)
    super.onDestroyView()
  }

  /**
   * Takes a navigation item id: it passes true for the message, home and community items and false
   * for any other id, such as navigation_my.
   */
  fun updateStatusBarStyle(hostIndex: Int) {
    val window = activity?.window ?: return
    StatusBarUtils.setLightStatusBarIcons(
      window,
      hostIndex == R.id.navigation_message || hostIndex == R.id.navigation_home || hostIndex == R.id.navigation_community,
    )
  }
}
