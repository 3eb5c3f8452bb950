package com.netease.ps.im.network

import com.netease.ps.framework.network.RequestManager
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.UUNetworkResponse
import com.netease.uu.network.UUNetworkRequest
import com.netease.uu.utils.context
import com.android.volley.VolleyError as w
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Base class for the repository layer. It provides a single entry point [request] function for
 * requests.
 *
 * You can extend the basic implementation of [BaseRepository] and add your own
 * implementation of sending requests.
 */
abstract class BaseRepository<T : UUNetworkResponse> {
    /**
     * Make a request and suspend until the response or error is made.
     */
    public suspend fun request(): T {
        return suspendCancellableCoroutine { continuation ->
            val request = createRequest(object : UUNetworkListener<T>() {
                override fun onSuccess(response: T) {
                    continuation.resume(response)
                }

                // A failure does not throw. The caller gets the failure's originResponse cast to T
                // and must check it.
                override fun onFailure(response: FailureResponse<T>): Boolean {
                    continuation.resume(response.originResponse as T)
                    return false
                }

                // This path and a failed addRequest are the only ways request() throws.
                override fun onError(error: w) {
                    continuation.resumeWithException(error)
                }
            })
            // Cancelling the calling coroutine also cancels the request it queued.
            continuation.invokeOnCancellation {
                request.cancel()
            }
            // If queuing fails, the caller gets that exception from request().
            try {
                RequestManager.getInstance(context).addRequest(request)
            } catch (e: Exception) {
                continuation.resumeWithException(e)
            }
        }
    }

    /**
     * Called on every request() call. It must return a new request that reports to the given
     * listener.
     */
    abstract fun createRequest(listener: UUNetworkListener<T>): UUNetworkRequest<T>
}
