/*
 * Searches created groups by the current tag from page 0 and stores the response's groups in
 * createdGroups, or null for a null response; cancelling the coroutine cancels the request.
 */
package app.im.coroutines

import app.im.api.NetworkRequestTask
import app.im.api.SearchGroupsRequest
import app.im.response.GroupsResponse
import app.image.appContext
import com.netease.ps.im.viewmodel.CreateGroupViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import network.RequestDispatcher

suspend fun searchTeams(model: CreateGroupViewModel) {
    model.pageNumber = 0
    model.createdGroups.value = suspendCancellableCoroutine<GroupsResponse?> { cont ->
        val callback = NetworkRequestTask.ResponseCallback(cont)
        // The !! throws if groupTag holds no value, before any request is dispatched.
        val req = SearchGroupsRequest(model.groupTag.getValue()!!, model.pageNumber, callback)
        cont.invokeOnCancellation(NetworkRequestTask.CancelHandler(req))
        try {
            RequestDispatcher.getInstance(appContext).dispatch(req)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }?.groups
}
