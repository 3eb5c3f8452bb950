/*
 * Starts a new group search from page 0 and turns the response status into view model state:
 * results on success, an emptied list plus a message on input error, and an error resource
 * otherwise.
 */
package app.im.coroutines

import app.im.api.GroupInfoRequest
import app.im.response.TeamsPageResponse
import app.image.AccountManager
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.ps.im.viewmodel.SearchViewModel
import room.Resource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun searchGroup(model: SearchViewModel) {
    model.pageNumber = 0
    // A null response updates nothing, not even emptyState.
    suspendCoroutineUninterceptedOrReturn<TeamsPageResponse?> { GroupInfoRequest(model.keyword.getValue()!!, model.pageNumber).awaitResponse(it) }?.let { resp ->
        model.emptyState.value = false
        when (resp.status) {
            "ok" -> {
                // Only the ok and input error branches discard earlier results.
                model.resultList.clear()
                // A null teams list still publishes the cleared, empty result.
                resp.teams?.let { teams ->
                    teams.forEach { team ->
                        team.isMyTeam = AccountManager.getInstance().getUserInfo() != null &&
                                TeamDataCache.getInstance().isMyTeam(team.teamId)
                    }
                    model.resultList.addAll(teams)
                }
                model.hasMore = resp.hasNext
                model.searchResult.value = Resource.success(model.resultList.toList())
            }
            "input error" -> {
                model.resultList.clear()
                model.searchResult.value = Resource.success(model.resultList.toList())
                model.errorMessage.value = resp.message
            }
            else -> {
                // resultList and hasMore keep their previous values here.
                model.searchResult.value = Resource.error()
            }
        }
    }
}
