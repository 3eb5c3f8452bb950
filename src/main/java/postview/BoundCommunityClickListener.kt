package postview

import android.view.View
import com.netease.uu.activity.CommunityActivity
import com.netease.uu.community.holder.CommonPostHolder

/**
 * Tap on the source community row of a post (shown in the collection, followed and search
 * lists): opens the community the post is bound to. The post is read at tap time, so a
 * recycled holder opens the community of the post it shows now.
 */
class BoundCommunityClickListener(private val holder: CommonPostHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val community = holder.post?.boundCommunity ?: return
        CommunityActivity.start(v.context, community.getCommunityId(), null, null)
    }
}
