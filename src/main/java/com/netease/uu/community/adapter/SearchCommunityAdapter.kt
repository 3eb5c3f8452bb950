/*
 * Lists communities found by search, each with follower and post counts and a follow button styled
 * by its followed state. Items are diffed by community id and by equals. updateCommunity changes a
 * matching item in place through its setters and then calls notifyItemChanged, so only that row is
 * rebound. onBindViewHolder blanks the row for a null item. Otherwise it sizes the icon, styles
 * the enter button and attaches two click listeners: one for the button, built with the adapter
 * and the item, and one for the whole row.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemCategoryCommunityListBinding
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.utils.setFollowText
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setSpannableText
import app.image.NumberFormatter
import util.DensityUtils

class SearchCommunityAdapter(
    @JvmField val onItemClick: ((CommunityInfo) -> Unit)? = null,
) : ListAdapter<CommunityInfo, RecyclerView.ViewHolder>(diffUtil) {

    inner class CategoryCommunityHolder(val binding: ItemCategoryCommunityListBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {
        val diffUtil = object : DiffUtil.ItemCallback<CommunityInfo>() {
            override fun areItemsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean {
                return oldItem.getCommunityId() == newItem.getCommunityId()
            }

            override fun areContentsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean {
                return oldItem == newItem
            }
        }
    }

    // Null arguments keep the current values of the community
    fun updateCommunity(communityId: String,
                        posts: Int? = null,
                        follow: Int? = null,
                        followed: Boolean? = null) {
        // A linear scan over the current list. Because of the break, only the first item with a
        // matching id is updated, even if the id appears more than once.
        for (i in 0 until itemCount) {
            val item = getItem(i)
            if (item == null || communityId != item.getCommunityId())
                continue

            // Example: updateCommunity("c1", follow = 10) sets only the follow count, while posts
            // and followed keep their values.
            item.setPosts(posts ?: item.getPosts())
            item.setFollow(follow ?: item.getFollow())
            item.setFollowed(followed ?: item.isFollowed())

            // The item is changed in place and no new list is submitted, so DiffUtil sees no
            // difference. This explicit notify is what makes the row redraw.
            notifyItemChanged(i)
            break
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return CategoryCommunityHolder(ItemCategoryCommunityListBinding.inflate(
            LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val holder = holder as CategoryCommunityHolder

        var item = getItem(position)

        // Hides both buttons and blanks every text field, so a recycled holder shows nothing stale
        // for a missing item.
        if (item == null) {
            holder.binding.icon.display("")
            holder.binding.name.text = ""
            holder.binding.followCount.text = ""
            holder.binding.postCount.text = ""
            holder.binding.llSelect.visibility = View.GONE
            holder.binding.enter.visibility = View.GONE
            return
        }

        // The icon is forced to a 48dp square on every bind, whatever size the layout declares.
        val imageLayoutParams = holder.binding.icon.layoutParams
        imageLayoutParams.width =
            DensityUtils.dpToPx(holder.binding.root.context, 48f)
        imageLayoutParams.height =
            imageLayoutParams.width

        holder.binding.llSelect.visibility = View.GONE
        holder.binding.enter.apply {
            visibility = View.VISIBLE
            // Both branches set the text colour, background and text, so a recycled button never
            // mixes the followed and unfollowed styles.
            if (item.isFollowed()) {
                setTextColor(ContextCompat.getColor(context, R.color.common_gray))
                background = ContextCompat.getDrawable(context, R.drawable.btn_community_enter_bg)
                this.text = this.context.getString(R.string.account_followed)
            } else {
                setTextColor(ContextCompat.getColor(context, R.color.sj_common_black))
                background =
                    ContextCompat.getDrawable(context, R.drawable.bg_follow_button_yellow)
                setFollowText(R.string.account_unfollow)
            }
            // A new listener is built on every bind, so it holds the item for this position and
            // not an earlier one.
            setClickHandler(SearchCommunityClickListener(this@SearchCommunityAdapter,
                item))
        }

        holder.binding.root.setClickHandler(
            CategoryCommunityClickListener(
                item,
                holder
            )
        )


        // The counts come from the item as it is now, so values changed by updateCommunity appear
        // here after the notify.
        holder.binding.followCount.text = NumberFormatter.formatFollowCount(item.getFollow())
        holder.binding.postCount.text = NumberFormatter.formatPostCount(item.getPosts())

        holder.binding.name.setSpannableText(item.getName(), null)
        holder.binding.icon.display(item.getIcon())

    }
}
