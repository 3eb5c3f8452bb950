/*
 * Reloads recommended teams for a group from page 0, replacing the view model's teams with the
 * response's list, or with null for a null response; cancelling the coroutine cancels the request.
 */
package app.im.coroutines

import app.im.api.NetworkRequestTask
import app.im.api.RecommendTeamsRequest
import app.im.response.TeamsResponse
import app.image.appContext
import com.netease.ps.im.viewmodel.RecommendTeamsViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import network.RequestDispatcher

suspend fun fetchTeams(model: RecommendTeamsViewModel, groupId: String) {
    // Reset first so that a later fetchMoreTeams, which increments pageNumber, asks for page 1.
    model.pageNumber = 0
    model.teams.value = suspendCancellableCoroutine<TeamsResponse?> { cont ->
        val callback = NetworkRequestTask.ResponseCallback(cont)
        val req = RecommendTeamsRequest(groupId, 0, callback)
        cont.invokeOnCancellation(NetworkRequestTask.CancelHandler(req))
        try {
            RequestDispatcher.getInstance(appContext).dispatch(req)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }?.teams
}
