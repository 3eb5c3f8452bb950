/*
 * Asks the server whether a growth-task notice should be shown after a user action, and shows it
 * as a toast. Each action entry reads the saved task-notice state from PrefUtils and passes a gate
 * to requestTaskNoticeIfNeed. When a notice arrives, its callback marks the task done, saves that
 * same state object back and shows the toast. Some tasks are gated once ever by a boolean flag,
 * others once per calendar day by a timestamp checked with TimeUtils.isToday. Sharing first
 * reports the action with its own request and asks for a notice only after that report succeeds.
 */
package com.netease.uu.utils

import com.netease.ps.framework.network.RequestManager
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.logger.FeedbackLogger
import com.netease.uu.model.growth.TaskNotice
import com.netease.uu.model.growth.TaskType
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.SimpleResponse
import com.netease.uu.model.response.TaskNoticeResponse
import com.netease.uu.network.growth.TaskNoticeRequest
import com.netease.uu.network.growth.TaskReportRequest
import com.netease.uu.widget.UUToast
import com.android.volley.VolleyError

/**
 * Holds no state of its own: all progress lives in the state object loaded and saved through
 * PrefUtils on each call.
 */
object TaskNoticeUtils {

    /**
     * Sign-up has no gate, so every call by a logged-in user queues a request; signUpTime is
     * written when a notice arrives, but no entry here reads it as a gate.
     */
    @JvmStatic
    fun signUp(
        hasTaskNoticeCallback: ((TaskNotice) -> Unit)? = null,
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.SIGN_UP,
            null,
            noneTaskNoticeCallback = noneTaskNoticeCallback,
            hasTaskNoticeCallback = {
                taskNoticeState.signUpTime = System.currentTimeMillis()
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
                hasTaskNoticeCallback?.invoke(it)
            }
        )
    }

    @JvmStatic
    fun openPush() {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        // Once a notice has been shown, the flag makes later calls skip the network; with no
        // none-callback passed, they then do nothing at all.
        requestTaskNoticeIfNeed(
            TaskType.OPEN_PUSH,
            null,
            condition = { !taskNoticeState.openPush },
            hasTaskNoticeCallback = {
                taskNoticeState.openPush = true
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
            }
        )
    }

    /**
     * Same one-time flag gate as openPush, but both outcomes are forwarded to the caller after the
     * bookkeeping.
     */
    @JvmStatic
    fun followCommunity(
        hasTaskNoticeCallback: ((TaskNotice) -> Unit)? = null,
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.FOLLOW_COMMUNITY,
            null,
            condition = { !taskNoticeState.followCommunity },
            hasTaskNoticeCallback = {
                taskNoticeState.followCommunity = true
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
                hasTaskNoticeCallback?.invoke(it)
            },
            noneTaskNoticeCallback = noneTaskNoticeCallback
        )

        // Runs as soon as the request is queued, not when it answers, so the follow change is
        // signalled even when no notice comes or the gate fails.
        InterfaceUtils.combineInterface.onFollowChanged()
    }

    /**
     * Daily gate: a notice at 09:00 stores that time, so a second post at 18:00 the same day gets
     * the none-callback without a request; the next day isToday turns false and requests resume.
     */
    @JvmStatic
    fun publishPostWithMedia(
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.PUBLISH_POTS_WITH_MEDIA,
            null,
            condition = { !TimeUtils.isToday(taskNoticeState.publishPostWithMediaTime) },
            noneTaskNoticeCallback = noneTaskNoticeCallback,
            hasTaskNoticeCallback = {
                taskNoticeState.publishPostWithMediaTime = System.currentTimeMillis()
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
            }
        )
    }

    /**
     * Daily gate like publishPostWithMedia, but with no caller callbacks, so a skipped or failed
     * request passes silently.
     */
    @JvmStatic
    fun likePost() {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.LIKE_POST,
            null,
            condition = { !TimeUtils.isToday(taskNoticeState.likePostTime) },
            hasTaskNoticeCallback = {
                taskNoticeState.likePostTime = System.currentTimeMillis()
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
            }
        )
    }

    /**
     * Daily gate on commentTime; only the no-notice outcome reaches the caller.
     */
    @JvmStatic
    fun comment(
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.COMMENT,
            null,
            condition = { !TimeUtils.isToday(taskNoticeState.commentTime) },
            noneTaskNoticeCallback = noneTaskNoticeCallback,
            hasTaskNoticeCallback = {
                taskNoticeState.commentTime = System.currentTimeMillis()
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
            }
        )
    }

    /**
     * One-time flag gate; callers learn only of the no-notice outcome.
     */
    @JvmStatic
    fun collectPost(
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        requestTaskNoticeIfNeed(
            TaskType.COLLECT_POST,
            null,
            condition = { !taskNoticeState.collectPost },
            noneTaskNoticeCallback = noneTaskNoticeCallback,
            hasTaskNoticeCallback = {
                taskNoticeState.collectPost = true
                PrefUtils.saveTaskNoticeState(taskNoticeState)
                UUToast.displayTaskNotice(it)
            }
        )
    }

    /**
     * Two-step flow: report the share, then ask for a notice only if the report succeeded; every
     * other path ends in the none-callback.
     */
    @JvmStatic
    fun share(
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        val taskNoticeState = PrefUtils.getTaskNoticeState()
        // Checked before the report, so a share already rewarded today sends no request of either
        // kind.
        if (!TimeUtils.isToday(taskNoticeState.shareTime)) {
            RequestManager.getInstance(context).addRequest(
                TaskReportRequest(
                    TaskType.SHARE,
                    null,
                    object : UUNetworkListener<SimpleResponse>() {
                        override fun onError(error: VolleyError) {
                            noneTaskNoticeCallback?.invoke()
                        }

                        // A failed report ends the flow here and no notice is requested.
                        override fun onFailure(response: FailureResponse<SimpleResponse>): Boolean {
                            noneTaskNoticeCallback?.invoke()
                            return false
                        }

                        override fun onSuccess(response: SimpleResponse) {
                            // The gate is evaluated again on the state object read before the
                            // report, and the timestamp is stamped only once a notice actually
                            // arrives.
                            requestTaskNoticeIfNeed(TaskType.SHARE,
                                null,
                                condition = { !TimeUtils.isToday(taskNoticeState.shareTime) },
                                noneTaskNoticeCallback = noneTaskNoticeCallback,
                                hasTaskNoticeCallback = {
                                    taskNoticeState.shareTime = System.currentTimeMillis()
                                    PrefUtils.saveTaskNoticeState(taskNoticeState)
                                    UUToast.displayTaskNotice(it)
                                }
                            )
                        }
                    }
                )
            )
        } else {
            // Already rewarded today: the caller is told at once that no notice will come.
            noneTaskNoticeCallback?.invoke()
        }
    }

    /**
     * Queues at most one TaskNoticeRequest and returns; results arrive on the listener. Each call
     * invokes at most one of the two callbacks: the notice callback, or the none-callback on
     * logout, a failed gate, an error, a failure response or an invalid notice.
     */
    fun requestTaskNoticeIfNeed(
        type: TaskType,
        taskId: String?,
        condition: (() -> Boolean)? = null,
        hasTaskNoticeCallback: ((TaskNotice) -> Unit)? = null,
        noneTaskNoticeCallback: (() -> Unit)? = null
    ) {
        // Logged-out users get the none-callback without any request being sent.
        if (UserManager.getInstance().loginUser != null) {
            // A null condition means no gate, as signUp relies on.
            if (condition == null || condition.invoke()) {
                RequestManager.getInstance(context).addRequest(
                    TaskNoticeRequest(
                        type,
                        taskId,
                        object : UUNetworkListener<TaskNoticeResponse>() {
                            override fun onError(error: VolleyError) {
                                noneTaskNoticeCallback?.invoke()
                                FeedbackLogger.getInstance().info("UI", "请求任务通知错误 type: $type $error")
                            }

                            override fun onFailure(response: FailureResponse<TaskNoticeResponse>): Boolean {
                                FeedbackLogger.getInstance().info("UI", "请求任务通知失败 type: $type $response")
                                noneTaskNoticeCallback?.invoke()
                                return false
                            }

                            override fun onSuccess(response: TaskNoticeResponse) {
                                FeedbackLogger.getInstance().info("UI", "请求任务通知成功 type: $type $response")
                                // A response counts as a notice only if ValidateUtils accepts its
                                // taskNotice; otherwise it is treated like an error.
                                if (ValidateUtils.isValid(response.taskNotice)) {
                                    // A supplied notice callback replaces the default toast, so
                                    // callers passing one must show the toast themselves, as every
                                    // entry above does.
                                    if (hasTaskNoticeCallback != null) {
                                        hasTaskNoticeCallback.invoke(response.taskNotice!!)
                                    } else {
                                        // With no notice callback, the toast is the only effect
                                        // and no state is saved.
                                        UUToast.displayTaskNotice(response.taskNotice)
                                    }
                                } else {
                                    noneTaskNoticeCallback?.invoke()
                                }
                            }
                        }
                    )
                )
            } else {
                noneTaskNoticeCallback?.invoke()
            }
        } else {
            noneTaskNoticeCallback?.invoke()
        }
    }
}
