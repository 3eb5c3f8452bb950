/*
 * Fetches page 0 of recommended teams for a group into the view model's teamList. It suspends
 * until the request callback resumes the coroutine, and cancelling the coroutine cancels the
 * request.
 */
package app.im.coroutines

import app.im.api.NetworkRequestTask
import app.im.api.RecommendTeamsRequest
import app.im.response.TeamsResponse
import app.image.appContext
import com.netease.ps.im.viewmodel.IMViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import network.RequestDispatcher

suspend fun fetchRecommendTeams(model: IMViewModel, groupId: String) {
    // A null response sets teamList to null; a dispatch exception propagates and leaves teamList
    // unchanged.
    model.teamList.value = suspendCancellableCoroutine<TeamsResponse?> { cont ->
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
