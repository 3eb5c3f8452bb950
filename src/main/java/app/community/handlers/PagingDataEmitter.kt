package app.community.handlers

import androidx.paging.PagingData
import com.netease.uu.community.fragment.FollowedCommunityListFragment
import kotlinx.coroutines.flow.FlowCollector

internal class PagingDataEmitter(
    private val fragment: FollowedCommunityListFragment
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        // submitData suspends while this generation is shown, so emissions are handled one at a
        // time.
        fragment.adapter.submitData(value)
    }
}
