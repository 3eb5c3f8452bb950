package app.im.coroutines

import app.im.api.GroupInfoRequest
import app.image.AccountManager
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.ps.im.viewmodel.SearchViewModel
import room.Resource
import ua.q_2

suspend fun searchGroup(model: SearchViewModel) {
    model.pageNumber = 0
    // A null response leaves every field unchanged, including emptyState.
    GroupInfoRequest(model.keyword.getValue()!!, model.pageNumber).awaitResponse()?.let { resp ->
        model.emptyState.value = false
        when (resp.status) {
            "ok" -> {
                // When teams is null nothing is appended, but the current list is still published.
                resp.teams?.let { teams ->
                    teams.forEach { team ->
                        team.isMyTeam = AccountManager.getInstance().getUserInfo() != null &&
                                TeamDataCache.getInstance().isMyTeam(team.teamId)
                    }
                    model.getResultList().addAll(teams)
                }
                model.hasMore = !resp.hasNext
                model.searchResult.value = Resource.success(q_2.j0(model.getResultList()))
            }
            "input error" -> {
                // Input errors clear the shown results and expose the server message.
                model.getResultList().clear()
                model.searchResult.value = Resource.success(q_2.j0(model.getResultList()))
                model.errorMessage.value = resp.message
            }
            else -> {
                // Any other status publishes an error and keeps the accumulated list.
                model.searchResult.value = Resource.error()
            }
        }
    }
}
