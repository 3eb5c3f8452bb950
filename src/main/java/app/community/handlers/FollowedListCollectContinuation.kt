/*
 * Pages the followed-community list of one user and hands every snapshot to the fragment's adapter
 * via PagingDataEmitter.
 */
package app.community.handlers

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.community.ui.FollowedPagingSourceFactory
import com.netease.uu.community.fragment.FollowedCommunityListFragment

internal suspend fun followedListCollectContinuation(
    fragment: FollowedCommunityListFragment,
    userId: String
) {
    val source = FollowedPagingSourceFactory(fragment.viewModel, userId)
    val pager = Pager(
        config = PagingConfig(pageSize = 10, enablePlaceholders = false),
        initialKey = null,
        pagingSourceFactory = source
    )
    // Caching in the view model scope keeps loaded pages shared across collectors; this call
    // suspends while the flow runs.
    pager.flow.cachedIn(fragment.viewModel.viewModelScope).collect(PagingDataEmitter(fragment))
}
