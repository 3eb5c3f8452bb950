/*
 * Runs the auth step of startup and publishes its outcome as three Boolean LiveData flags.
 * Construction starts a thread with a TraceRunnable whose ready callback calls checkAuth. A stored
 * session id skips the network; otherwise an AuthRequest is queued on RequestDispatcher and each
 * of its callbacks sets one flag.
 */
package com.netease.sj.viewmodel

import account.request.AuthRequest
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.eventlog.FeedbackLogger
import app.image.AppPrefs
import app.image.FetchTimers
import app.image.appContext
import app.lifecycle.TraceRunnable
import network.NetworkError
import network.RequestDispatcher
import app.ui.callback.NetworkResponseHandler
import app.util.logging.ReadyListener
import com.netease.uu.model.response.AuthResponse
import com.netease.uu.model.response.FailureResponse

class SplashViewModel : ViewModel() {
    private val _authSuccess = MutableLiveData<Boolean>()
    private val _authFailed = MutableLiveData<Boolean>()
    private val _upgradeNeeded = MutableLiveData<Boolean>()

    fun getAuthSuccess() = _authSuccess
    fun getAuthFailed() = _authFailed
    fun getUpgradeNeeded() = _upgradeNeeded

    /**
     * Auth starts as soon as the ViewModel is built, before any observer is attached; LiveData
     * still delivers the latest value to observers added later.
     */
    init {
        val readyListener = object : ReadyListener {
            override fun onReady() {
                checkAuth()
            }
        }
        Thread(TraceRunnable(readyListener, 0)).start()
    }

    /**
     * Uses setValue, which LiveData allows only on the main thread, so this method and the
     * callbacks below must run there.
     */
    fun checkAuth() {
        val sessionId = AppPrefs.getSessionId()
        if (sessionId != null) {
            FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "已Auth，跳过auth阶段")
            _authSuccess.value = true
            return
        }
        RequestDispatcher.getInstance(appContext).add(
            AuthRequest(object : NetworkResponseHandler<AuthResponse>() {
                override fun onError(error: NetworkError) {
                    error.printStackTrace()
                    _authFailed.value = true
                }

                override fun onFailureResponse(response: FailureResponse<AuthResponse>): Boolean {
                    // Exact, case-sensitive match; any other failure status counts as auth
                    // failure.
                    if (response.status.equals("upgrade needed")) {
                        _upgradeNeeded.value = true
                    } else {
                        _authFailed.value = true
                    }
                    return false
                }

                override fun handleSuccess(response: AuthResponse) {
                    FetchTimers.instance.authTimer.measureInterval()
                    FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "Auth成功")
                    // Stored before the flag is raised, so the session id is in place by the time
                    // observers react.
                    AppPrefs.setSessionId(response.sessionId)
                    FeedbackLogger.InstanceHolder.instance.logInfo("BOOT", "保存登录参数成功")
                    _authSuccess.value = true
                }
            })
        )
    }
}
