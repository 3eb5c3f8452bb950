/*
 * Builds an Intent that opens WebViewActivity on a community post, one step at a time, then starts
 * it. with creates a starter whose intent already carries accelerate_load set to true and the
 * thread-details title. Each setter writes one extra and returns the same starter, so calls can be
 * chained. start must come last. When both a community id and a post id were set, it posts a
 * PostIncrementEvent and sets the url to the post-detail address from CommunityApi.
 */
package com.netease.uu.web

import android.content.Context
import android.content.Intent
import com.netease.ps.framework.utils.ValidateUtils
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.common.R
import com.netease.uu.community.event.PostIncrementEvent
import com.netease.uu.core.api.CommunityApi
import com.netease.uu.model.CommunityCategory
import org.greenrobot.eventbus.EventBus

class PostDetailStarter private constructor(private val context: Context) {

    private var intent: Intent
    private var communityId: String? = null
    private var postId: String? = null

    companion object {
        @JvmStatic
        fun with(context: Context): PostDetailStarter {
            return PostDetailStarter(context)
        }
    }

    init {
        intent = Intent(context, WebViewActivity::class.java)
        intent.putExtra("accelerate_load", true)
        intent.putExtra(
            "title",
            context.resources.getString(R.string.thread_details)
        )
    }

    fun accelerate(accelerate: Boolean): PostDetailStarter {
        intent.putExtra("accelerate_load", accelerate)
        return this
    }

    fun allowJumpCommunity(jumpCommunity: Boolean): PostDetailStarter {
        intent.putExtra("jump_community", jumpCommunity)
        return this
    }

    fun clearCache(clear: Boolean): PostDetailStarter {
        intent.putExtra("clear_cache", clear)
        return this
    }

    fun forceTitle(force: Boolean): PostDetailStarter {
        intent.putExtra("force_title", force)
        return this
    }

    fun setCategory(category: CommunityCategory?): PostDetailStarter {
        intent.putExtra("category", category)
        return this
    }

    /**
     * The id is kept in a field as well as in the extra because start needs both ids to build the
     * url.
     */
    fun setCommunityId(communityId: String): PostDetailStarter {
        this.communityId = communityId
        intent.putExtra("coid", communityId)
        return this
    }

    fun setPostId(postId: String): PostDetailStarter {
        this.postId = postId
        intent.putExtra("post_id", postId)
        return this
    }

    /**
     * This overwrites the thread-details title that init puts in the intent.
     */
    fun setTitle(title: String): PostDetailStarter {
        intent.putExtra("title", title)
        return this
    }

    fun setUrl(url: String): PostDetailStarter {
        intent.putExtra("url", url)
        return this
    }

    fun showPushDialog(show: Boolean): PostDetailStarter {
        intent.putExtra("show_push_dialog", show)
        return this
    }

    fun start() {
        // When both ids are valid, a url given to setUrl is replaced. With only one of the ids,
        // the url extra stays as it was set, or stays absent.
        if (ValidateUtils.isValid(communityId, postId)) {
            EventBus.getDefault().post(PostIncrementEvent(postId!!))
            intent.putExtra(
                "url",
                CommunityApi.postDetail(communityId!!, postId!!)
            )
        }
        context.startActivity(intent)
    }
}
