package app.im.api

import com.netease.uu.model.response.UUNetworkResponse
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspends until the task's request reports, through the task's own continuation-passing
 * awaitResponse (written in Java): the reply, or the origin reply of a failure (null when it has
 * none); a network error is thrown.
 */
suspend fun <T : UUNetworkResponse> NetworkRequestTask<T>.awaitResponse(): T? =
    suspendCoroutineUninterceptedOrReturn { continuation -> awaitResponse(continuation) }
