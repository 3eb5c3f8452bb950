package app.im.coroutines

import app.im.api.NetworkRequestTask
import app.im.api.RecommendTeamsRequest
import app.im.response.TeamsResponse
import app.image.appContext
import com.netease.ps.im.viewmodel.RecommendTeamsViewModel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import network.RequestDispatcher

suspend fun fetchMoreTeams(model: RecommendTeamsViewModel, groupId: String) {
    // The counter advances before the request and stays advanced even if the request throws or
    // returns null.
    model.pageNumber += 1
    // The current list is taken before the request and extended with the next page.
    val list = model.teams.value?.toMutableList()
    val response = suspendCancellableCoroutine<TeamsResponse?> { cont ->
        val callback = NetworkRequestTask.ResponseCallback(cont)
        val req = RecommendTeamsRequest(groupId, model.pageNumber, callback)
        cont.invokeOnCancellation(NetworkRequestTask.CancelHandler(req))
        try {
            RequestDispatcher.getInstance(appContext).dispatch(req)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }
    // If either value is null nothing is appended.
    if (response != null && list != null) {
        list.addAll(response.teams)
    }
    // The extended copy is published; a null list stays null.
    model.teams.value = list
}
