/*
 * Fetches the next page of group search results, flags teams the signed-in user belongs to,
 * appends them to resultList and republishes a copy of the whole list.
 */
package app.im.coroutines

import app.im.api.GroupInfoRequest
import app.im.response.TeamsPageResponse
import app.image.AccountManager
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.ps.im.viewmodel.SearchViewModel
import room.Resource
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

suspend fun loadMoreGroup(model: SearchViewModel) {
    model.pageNumber += 1
    // awaitResponse either returns the result at once or suspends until resumed; the !! throws if
    // keyword holds no value.
    suspendCoroutineUninterceptedOrReturn<TeamsPageResponse?> { GroupInfoRequest(model.keyword.getValue()!!, model.pageNumber).awaitResponse(it) }?.let { resp ->
        resp.teams.forEach { team ->
            team.isMyTeam = AccountManager.getInstance().getUserInfo() != null &&
                    TeamDataCache.getInstance().isMyTeam(team.teamId)
        }
        model.resultList.addAll(resp.teams)
        model.hasMore = resp.hasNext
    }
    // Runs even for a null response, republishing the unchanged list.
    model.searchResult.value = Resource.success(model.resultList.toList())
    model.emptyState.value = false
}
