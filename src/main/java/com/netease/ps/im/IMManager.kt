/*
 * Sets up the NIM IM SDK and its UI kit, logs the user in, and supplies RTC tokens for calls, all
 * through one lazily created shared instance. initIM must run first. It hands any saved account
 * and token to NIMClient.init and, in the main process only, wires up push, pinyin, the UI kit,
 * the share and web callbacks, and RTS. login then fetches an IM account from the app server and
 * signs in through NimUIKit. On success it saves the credentials so a later initIM can reuse them,
 * loads notification settings and starts the call kit with tokenService. The logged flag is
 * written only by login's callbacks and read by isLogged and by later login calls.
 */
package com.netease.ps.im

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils

import com.heytap.msp.push.HeytapPushManager
import com.huawei.hms.support.common.ActivityMgr
import com.netease.nim.NIMInitManager
import com.netease.nim.NimCache
import com.netease.nim.chatroom.ChatRoomSessionHelper
import com.netease.nim.config.preference.Preferences
import com.netease.nim.config.preference.UserPreferences
import com.netease.nim.contact.ContactHelper
import com.netease.nim.event.DemoOnlineStateContentProvider
import com.netease.nim.mixpush.DemoMixPushMessageHandler
import com.netease.nim.mixpush.DemoPushContentProvider
import com.netease.nim.model.ShareUrlItem
import com.netease.nim.rts.RTSHelper
import com.netease.nim.rtskit.RTSKit
import com.netease.nim.rtskit.api.config.RTSOptions
import com.netease.nim.session.SessionHelper
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.UIKitOptions
import com.netease.nim.uikit.business.contact.core.query.PinYin
import com.netease.nim.uikit.business.session.emoji.EmojiManager
import com.netease.nim.uikit.business.session.emoji.NimEmojiPackage
import com.netease.nim.uikit.common.ToastHelper
import com.netease.nim.uikit.config.UIConfig
import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.team.model.Team
import com.netease.nimlib.sdk.util.NIMUtil
import com.netease.ps.framework.network.GsonHelper
import com.netease.ps.framework.network.RequestManager
import com.netease.ps.im.activity.ShareContactsActivity
import com.netease.ps.im.core.Conf
import com.netease.ps.im.event.IMLoginLogoutEvent
import com.netease.ps.im.model.IMAccountResponse
import com.netease.ps.im.model.IMRtcTokenResponse
import com.netease.ps.im.model.log.EnterIMTeamLog
import com.netease.ps.im.network.IMAccountRequest
import com.netease.ps.im.network.IMRtcTokenRequest
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.logger.EventLogger
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.utils.AppManager
import com.netease.uu.utils.PrefUtils
import com.netease.uu.utils.UserManager
import com.netease.uu.utils.context
import com.netease.yunxin.nertc.nertcvideocall.model.TokenService

import com.android.volley.VolleyError as w
import org.greenrobot.eventbus.EventBus

import java.util.Locale

class IMManager {

    companion object {
        /**
         * Created on first access under a lock, so concurrent first callers get the same object;
         * construction itself only builds tokenService and does no SDK setup.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { IMManager() }
    }

    private var loginRequest: AbortableFuture<LoginInfo>? = null
    /**
     * Becomes true only when NimUIKit.login reports success; every failure path in login resets it
     * to false, and nothing else in this class clears it.
     */
    internal var logged = false
    /**
     * Adapter given to NimCache.initCallKit after a successful login; each token request from the
     * call kit is routed to requestToken.
     */
    internal val tokenService = TokenService { uid, channelName, callback ->
        requestToken(uid, channelName, callback)
    }

    private fun buildUIKitOptions(): UIKitOptions {
        val options = UIKitOptions()
        // 设置app图片/音频/日志等缓存目录
        options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/app"
        return options
    }

    /**
     * Returns credentials for SDK auto-login only when both the saved account and token are
     * non-empty, else null. As a side effect it stores the account lowercased in NimCache, while
     * the returned LoginInfo keeps the saved casing.
     */
    private fun getLoginInfo(): LoginInfo? {
        val account = Preferences.getUserAccount()
        val token = Preferences.getUserToken()
        return if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(token)) {
            NimCache.setAccount(account.lowercase(Locale.getDefault()))
            LoginInfo(account, token, Conf.NIM_APP_KEY)
        } else {
            null
        }
    }

    internal fun initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(PrefUtils.isIMPushEnabled())

        // 加载状态栏配置
        var statusBarNotificationConfig = UserPreferences.getStatusConfig()
        // When no config has been saved, NimCache's default is used and persisted, so later calls
        // read the same config from preferences.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = NimCache.getNotificationConfig()
            UserPreferences.setStatusConfig(statusBarNotificationConfig)
        }
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig)
    }

    private fun initRTSKit() {
        // The logout hook is empty, so logout requests from the RTS kit change nothing here.
        RTSKit.init(object : RTSOptions() {
            override fun logout(context: Context) {
                // nothing
            }
        })
        RTSHelper.init()
    }

    private fun initUIKit() {
        NimUIKit.init(context, buildUIKitOptions())
        SessionHelper.init()
        ChatRoomSessionHelper.init()
        ContactHelper.init()
        NimUIKit.setCustomPushContentProvider(DemoPushContentProvider())
        NimUIKit.setOnlineStateContentProvider(DemoOnlineStateContentProvider())
    }

    /**
     * Called after a successful login so that getLoginInfo finds both values at the next initIM.
     */
    internal fun saveLoginInfo(account: String, token: String) {
        Preferences.saveUserAccount(account)
        Preferences.saveUserToken(token)
    }

    /**
     * Serves a cached token for uid when the stored response has repeat set and is not expired;
     * otherwise it asks the server and caches the result. Example: a cached response with repeat
     * true that has expired falls through to a network request.
     */
    private fun requestToken(uid: Long, channelName: String, callback: RequestCallback<String>) {
        Preferences.getRtcResponse(uid)?.let {
            // 解析缓存的 token 响应
            val rtcResponse = GsonHelper().loads(it, IMRtcTokenResponse::class.java) as IMRtcTokenResponse?
            if (rtcResponse != null && rtcResponse.repeat && !rtcResponse.isExpire()) {
                // 未过期的 token 可以复用
                callback.onSuccess(rtcResponse.token)
                return
            }
        }

        val context = context
        RequestManager.getInstance(context).addRequest(IMRtcTokenRequest(uid, channelName, object : UUNetworkListener<IMRtcTokenResponse>() {
            override fun onSuccess(response: IMRtcTokenResponse) {
                // The whole response is cached as JSON keyed by uid whether or not repeat is set;
                // repeat and expiry are checked only when reading.
                Preferences.saveRtcResponse(uid, GsonHelper().dump(response))
                callback.onSuccess(response.token)
            }

            override fun onError(error: w) {
                ToastHelper.showToast(context, R.string.network_error_retry)
                // Network errors and server failures both show a toast and report code 2021 to the
                // caller.
                callback.onFailed(2021)
            }

            override fun onFailure(response: FailureResponse<IMRtcTokenResponse>): Boolean {
                ToastHelper.showToast(context, R.string.server_data_fault)
                callback.onFailed(2021)
                return false
            }
        }))
    }

    /**
     * Must run before login. NIMClient.init runs in every process, while the block below runs only
     * in the main process. notificationEntrance is the activity class passed into the SDK options.
     */
    fun <T : Activity> initIM(notificationEntrance: Class<T>) {
        NimCache.setContext(context)
        // 注册 app key
        NimCache.setAppKey(Conf.NIM_APP_KEY)
        // 设置toolbar的navigateId
        UIConfig.navigateId = R.drawable.ic_back

        // SDK初始化
        val sdkOptions = NimSDKOptionConfig.getSDKOptions(context, notificationEntrance)
        // Saved credentials passed here let the SDK resume the earlier account; with null the SDK
        // starts with no user.
        NIMClient.init(context, getLoginInfo(), sdkOptions)

        if (NIMUtil.isMainProcess(context)) {
            // Casting requires context to be the Application instance; any other Context throws
            // ClassCastException here.
            ActivityMgr.INST.init(context as Application)
            // 第三方 SDK 初始化
            HeytapPushManager.init(context, true)
            // 注册第三方推送消息处理
            NIMPushClient.registerMixPushMessageHandler(DemoMixPushMessageHandler())
            // 注册拼音工具
            PinYin.init(context)
            PinYin.validate()
            // 初始化 UIKit
            initUIKit()
            // Message notifications follow the user's IM push preference, while revoke
            // notifications are always turned off.
            NIMClient.toggleNotification(PrefUtils.isIMPushEnabled())
            NIMClient.toggleRevokeMessageNotification(false)
            // 初始化
            NIMInitManager.getInstance().init(true)
            // 注册交互回调
            NIMInitManager.getInstance().setInitListener(object : NIMInitManager.InitListener {
                override fun shareTeam(activity: Activity, team: Team) {
                    ShareContactsActivity.start(activity, team)
                }

                override fun shareUrlItem(activity: Activity, urlItem: ShareUrlItem) {
                    ShareContactsActivity.start(activity, urlItem)
                }

                override fun finishMiddleActivity() {
                    AppManager.getInstance().finishMiddleActivity()
                }

                override fun webView(context: Context, url: String) {
                    WebViewActivity.start(context, "", url)
                }
            })
            initRTSKit()
        }
    }

    /**
     * Needs both a successful IM login and a login user from UserManager; either one alone gives
     * false.
     */
    fun isLogged(): Boolean {
        return logged && UserManager.getInstance().getLoginUser() != null
    }

    interface LoginCallback {
        fun success()

        fun failed()
    }

    /**
     * With force false, a call while logged returns at once and loginCallback is never invoked.
     * Otherwise login runs in two steps: IMAccountRequest fetches an account and token from the
     * app server, then NimUIKit.login signs in with them. loginCallback may be null.
     */
    fun login(force: Boolean, loginCallback: LoginCallback?) {
        if (!force && logged) {
            return
        }

        val request = IMAccountRequest(object : UUNetworkListener<IMAccountResponse>() {
            // Each of the four failure paths clears logged, writes an error to FeedbackLogger and
            // calls failed; none of them posts IMLoginLogoutEvent.
            override fun onError(error: w) {
                logged = false
                FeedbackLogger.getInstance().error("IM", "IM 登录接口异常 ${error.message}")
                loginCallback?.failed()
            }

            override fun onFailure(response: FailureResponse<IMAccountResponse>): Boolean {
                logged = false
                FeedbackLogger.getInstance().error("IM", "IM 登录接口失败 ${response.message}")
                loginCallback?.failed()
                return false
            }

            override fun onSuccess(response: IMAccountResponse) {
                loginRequest = NimUIKit.login(LoginInfo(response.account, response.token, Conf.NIM_APP_KEY, 0),
                    object : RequestCallback<LoginInfo> {
                        override fun onException(exception: Throwable) {
                            logged = false
                            FeedbackLogger.getInstance().error("IM", "IM 登录异常 ${exception.message}")
                            loginCallback?.failed()
                        }

                        override fun onFailed(code: Int) {
                            logged = false
                            Throwable().printStackTrace()
                            FeedbackLogger.getInstance().error("IM", "IM 登录失败 onFailed $code")
                            loginCallback?.failed()
                        }

                        override fun onSuccess(param: LoginInfo?) {
                            // The flag, login event, cached account and saved credentials are all
                            // set before the notification config and call kit start, and the
                            // caller's success runs last.
                            logged = true
                            EventBus.getDefault().post(IMLoginLogoutEvent(true))
                            NimCache.setAccount(response.account)
                            saveLoginInfo(response.account, response.token)
                            initNotificationConfig()
                            NimCache.initCallKit(tokenService)
                            loginCallback?.success()
                        }
                    })
            }
        })
        RequestManager.getInstance(context).addRequest(request)
    }

    /**
     * A null teamId records nothing.
     */
    fun onTeamMessageActivityCreated(teamId: String?) {
        teamId?.let {
            EventLogger.getInstance().save(EnterIMTeamLog(it))
        }
    }

    /**
     * Passes the packages straight to EmojiManager.
     */
    fun setCustomEmojiPackages(emojiPackages: List<NimEmojiPackage>) {
        EmojiManager.setCustomEmojiPackages(emojiPackages)
    }
}
