/*
 * Forwards each paged community snapshot to the followed-list fragment's adapter; it is the
 * collector used when that list's pager flow is collected.
 */
package app.community.handlers

import androidx.paging.PagingData
import com.netease.uu.community.fragment.FollowedCommunityListFragment
import com.netease.uu.community.model.CommunityInfo
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataEmitter(
    private val fragment: FollowedCommunityListFragment
) : FlowCollector<PagingData<CommunityInfo>> {
    override suspend fun emit(value: PagingData<CommunityInfo>) {
        fragment.adapter.submitData(value)
    }
}
