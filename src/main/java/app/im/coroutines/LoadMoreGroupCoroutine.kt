package app.im.coroutines

import app.im.api.GroupInfoRequest
import app.image.AccountManager
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.ps.im.viewmodel.SearchViewModel
import room.Resource
import ua.q_2

suspend fun loadMoreGroup(model: SearchViewModel) {
    // The next page number is taken before the request.
    model.pageNumber += 1
    GroupInfoRequest(model.keyword.getValue()!!, model.pageNumber).awaitResponse()?.let { resp ->
        resp.teams.forEach { team ->
            team.isMyTeam = AccountManager.getInstance().getUserInfo() != null &&
                    TeamDataCache.getInstance().isMyTeam(team.teamId)
        }
        model.getResultList().addAll(resp.teams)
    }
    // The list is republished and emptyState cleared even when the response is null.
    model.searchResult.value = Resource.success(q_2.j0(model.getResultList()))
    model.emptyState.value = false
}
