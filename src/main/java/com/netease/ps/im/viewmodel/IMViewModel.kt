/*
 * Loads the groups behind the teams the user has joined and publishes them for selection.
 * fetchIMGroupData collects the distinct group ids from the cached teams' extensions and requests
 * their combinations through the HTTP dispatcher, bridged into a coroutine. The result is merged
 * into the shared ImGroupCache, which is persisted when it changes. The cache's groups are then
 * published with the default group first. getGroupInfo looks up a single group by id on its own.
 */
package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.im.api.GroupCombinationsRequest
import app.im.api.GroupListRequest
import app.im.api.awaitResponse
import com.netease.nim.uikit.impl.cache.TeamDataCache
import com.netease.nimlib.sdk.team.model.Team
import com.netease.ps.im.model.IMGroup
import network.RequestDispatcher as HttpClient
import app.imgroup.ImGroupCache
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.im.response.GroupCombinationsResponse
import app.im.response.GroupRoomTeamsResponse
import app.im.response.TeamInfo
import com.netease.nim.model.IMTeamExtension as GroupExt
import com.netease.uu.core.UUApplication.getAppContext
import java.util.ConcurrentModificationException
import kotlin.coroutines.resume

class IMViewModel : BaseViewModel() {
    var isLoading = MutableLiveData(false)
    var selectGroup = MutableLiveData<IMGroup>()
    @JvmField
    val selectGroupName = Transformations.map(selectGroup) { it.name }
    var imGroupListData = MutableLiveData<List<IMGroup>>()
    var teams: MutableList<Team> = mutableListOf()
    var groups: MutableList<GroupRoomTeamsResponse>? = null
    var teamList = MutableLiveData<List<TeamInfo>>()

    /**
     * Runs in the view model's own context, so clearing the view model cancels it; yields null
     * when there is no response or the response holds no groups.
     */
    suspend fun getGroupInfo(groupId: String) = withContext(viewModelScope.coroutineContext) {
        val r = GroupListRequest(arrayListOf(groupId)).awaitResponse()
        r?.groups?.firstOrNull()
    }

    fun fetchIMGroupData() {
        launch {
            teams = TeamDataCache.getInstance().allTeams

            val groupIdList = ArrayList<String>()
            val groupIdListMT = ArrayList<String>()
            // Teams without an extension are skipped, and the contains check keeps one entry per
            // group id even when several teams share a group.
            for (item in teams) {
                val gextension = item.extension
                if (gextension != null) {
                    val gext = GroupExt.parseJson(gextension)
                    if (!groupIdList.contains(gext.groupId)) {
                        groupIdList.add(gext.groupId)
                    }
                }
            }
            try {
                // Suspends until the request delivers its response; cancelling the coroutine cancels the request
                val r = suspendCancellableCoroutine<GroupCombinationsResponse?> { continuation ->
                    val request = GroupCombinationsRequest(groupIdList) { response ->
                        continuation.resume(response)
                    }
                    continuation.invokeOnCancellation { request.cancel() }
                    try {
                        HttpClient.getInstance(getAppContext()).add(request)
                    } catch (e: Exception) {
                        // Resumes the coroutine with the error, so the suspend call throws it and
                        // the outer catch logs it.
                        continuation.resumeWith(Result.failure(e))
                    }
                }
                val resultList = r?.groupCombinations
                // Empties the previous list before the field is replaced with the merged result.
                groups?.clear()
                groups = ImGroupCache.getInstance().mergeWithCache(resultList)

                val imgCache = ImGroupCache.getInstance()


                try {

                    // With no merged result, the stored list and the in-memory groups are both
                    // cleared; commit writes synchronously.
                    if (groups == null) {
                        imgCache.prefsEditor.putString(
                            "im_group_list",
                            null
                        ).commit()
                        imgCache.groups = null
                    } else {
                        // Merges a copy of the list, and saves only when the result differs from
                        // what the cache holds, which avoids needless writes.
                        val value = imgCache.mergeWithCache(  ArrayList(groups))
                        if (value != imgCache.groups) {
                            imgCache.groups = value
                            imgCache.saveGroups()

                        }
                    }
                } catch (e: ConcurrentModificationException) {
                    e.printStackTrace()
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            // This local shadows the groups field; the default group is put at index 0 so that it
            // is always listed first.
            val groups = ImGroupCache.getInstance().getGroups()
            //添加默认组播
            (groups as ArrayList<IMGroup>).add(0, IMGroup.DEFAULT)
            // Keeps an earlier selection, and selects the default group only when nothing is
            // chosen yet.
            selectGroup.value = selectGroup.value ?: IMGroup.DEFAULT


            imGroupListData.value = groups
        }
    }
}
