/*
 * Requests the available team icons and stores them in the create-group view model's
 * selectedTagList, suspending until the callback resumes; cancellation reaches the request through
 * its cancel handler.
 */
package app.im.coroutines

import app.im.api.NetworkRequestTask
import app.im.api.TeamIconsRequest
import app.im.response.IconsResponse
import app.image.appContext
import com.netease.ps.im.viewmodel.CreateGroupViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import network.RequestDispatcher

suspend fun loadIcons(model: CreateGroupViewModel) {
    model.selectedTagList.value = suspendCancellableCoroutine<IconsResponse?> { cont ->
        val callback = NetworkRequestTask.ResponseCallback(cont)
        val req = TeamIconsRequest(callback)
        cont.invokeOnCancellation(NetworkRequestTask.CancelHandler(req))
        // A dispatch failure is rethrown to the caller, leaving selectedTagList unassigned.
        try {
            RequestDispatcher.getInstance(appContext).dispatch(req)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }?.icons
}
