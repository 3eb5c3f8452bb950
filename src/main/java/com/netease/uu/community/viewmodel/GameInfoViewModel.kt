/*
 * Loads a game's info list page by page through RequestDispatcher and exposes the accumulated list
 * as a Resource LiveData that goes from loading to success, error or failed. Each request uses the
 * current page, and gameList grows with every success. summaryUrl stays at the first non-null
 * value a response returns.
 */
package com.netease.uu.community.viewmodel

import network.NetworkError
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import gameinfo.GameInfoListRequest
import app.image.appContext
import app.ui.callback.NetworkResponseHandler
import com.netease.uu.model.GameInfo
import com.netease.uu.model.UserGameInfo
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.GameInfoListResponse
import com.netease.uu.model.response.UUNetworkResponse
import room.Resource
import network.RequestDispatcher

class GameInfoViewModel : ViewModel() {
    /**
     * Created on first access, which happens through getGameInfos.
     */
    private val gameInfoList by lazy { MutableLiveData<Resource<List<GameInfo>>>() }
    private val userGameInfoData by lazy { MutableLiveData<Resource<UserGameInfo>>() }
    val gameList by lazy { arrayListOf<GameInfo>() }
    @JvmField
    var summaryUrl: String? = null
    /**
     * Read when the request is built; nothing in this class advances it, so callers set the next
     * page before calling loadGameInfos.
     */
    var page: Int = 0
    var hasNext: Boolean = false

    fun getGameInfos(): MutableLiveData<Resource<List<GameInfo>>> {
        return gameInfoList
    }

    fun loadGameInfos(gameId: String) {
        getGameInfos().value = Resource.loading()
        RequestDispatcher.getInstance(appContext).execute(
            GameInfoListRequest(
                gameId,
                page,
                object : NetworkResponseHandler<GameInfoListResponse>() {

                    override fun handleSuccess(networkResponse: GameInfoListResponse) {
                        val response = networkResponse
                        hasNext = response.hasNext
                        if (summaryUrl == null) {
                            summaryUrl = response.summaryUrl
                        }
                        // Appends without clearing, so a reload must reset gameList and page from
                        // outside; a null list adds nothing but still posts success.
                        gameList.addAll(response.list ?: listOf())
                        getGameInfos().value = Resource.success(
                            gameList
                        )
                    }

                    override fun onError(error: NetworkError) {
                        getGameInfos().value = Resource.error()
                    }

                    override fun onFailureResponse(response: FailureResponse<GameInfoListResponse>): Boolean {
                        getGameInfos().value = Resource.failed<List<GameInfo>>()
                        return false
                    }

                }
            )
        )
    }

    fun getUserGameInfo(): MutableLiveData<Resource<UserGameInfo>> {
        return userGameInfoData
    }
}
