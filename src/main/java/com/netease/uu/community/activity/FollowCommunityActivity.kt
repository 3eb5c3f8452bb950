/*
 * Shows the followed-community list inside a screen with its own toolbar. onCreate inflates the
 * binding and sets it as content, then finds or creates the list fragment, and initView places
 * that fragment in the container under a fixed tag. The binding must exist before initView runs,
 * because initView reads the container id from it.
 */
package com.netease.uu.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.netease.uu.common.databinding.ActivityFollowedCommunityBinding
import com.netease.uu.community.fragment.FollowedCommunityListFragment
import com.netease.uu.core.UUActivity

class FollowCommunityActivity : UUActivity() {
    private lateinit var binding: ActivityFollowedCommunityBinding
    private var followedCommunityListFragment: FollowedCommunityListFragment? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, FollowCommunityActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFollowedCommunityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so that fragment is looked up and reused rather than replaced by a fresh instance.
        if (savedInstanceState != null) {
            this.followedCommunityListFragment =
                supportFragmentManager.findFragmentByTag("followed_community_list") as? FollowedCommunityListFragment
        }
        if (this.followedCommunityListFragment == null) {
            this.followedCommunityListFragment = FollowedCommunityListFragment()
        }
        initView()
    }

    private fun initView() {
        // replace keeps exactly one list fragment in the container. The tag must match the lookup
        // in onCreate.
        followedCommunityListFragment?.let {
            supportFragmentManager.beginTransaction()
                .replace(
                    binding.followTabContainer.id, it,
                    "followed_community_list"
                ).commit()
        }
    }

}
