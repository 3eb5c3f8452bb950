/*
 * Shows a paged list of communities in one of three modes fixed per adapter: an enter button, a
 * checkbox backed by selectedMap, or a follow-styled select button. The adapter hands its settings
 * (mode, from, selectedMap, selectionData, onItemSelected) to every holder it creates, and the
 * holder's bind picks the layout and click actions from mode. updateItem and clearSelection change
 * the loaded CommunityInfo objects in place and then notify the changed rows, so the next bind
 * draws the new values. Rows still loading arrive as null and are blanked.
 */
package com.netease.uu.community.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemCategoryCommunityListBinding
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setFollowText
import com.netease.uu.utils.setPressedAlpha
import util.DensityUtils
import app.image.NumberFormatter

class CategoryCommunityAdapter(
    val mode: Int,
    val from: Int,
    val selectedMap: LinkedHashMap<String, CommunityInfo>? = null,
    val selectionData: MutableLiveData<String>? = null,
    val onItemSelected: ((CommunityInfo) -> Unit)? = null
) : PagingDataAdapter<CommunityInfo, RecyclerView.ViewHolder>(diffUtil) {
    /**
     * Values for mode; any other value shows only the shared name, icon and counts.
     */
    companion object {
        const val MODE_ENTER = 0
        const val MODE_CHECKBOX = 1
        const val MODE_SELECT = 2

        val diffUtil = object : DiffUtil.ItemCallback<CommunityInfo>() {
            override fun areItemsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean =
                oldItem.getCommunityId() == newItem.getCommunityId()

            override fun areContentsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo): Boolean =
                oldItem == newItem
        }
    }

    /**
     * Changes the first loaded item whose id matches and rebinds that row. A null argument keeps
     * the current value, so updateItem(id, followed = true) changes only the follow state. Calling
     * getItem on a PagingDataAdapter also tells Paging which items were accessed, which can start
     * loads while scanning.
     */
    fun updateItem(
        communityId: String,
        posts: Int? = null,
        follow: Int? = null,
        followed: Boolean? = null
    ) {
        for (i in 0 until itemCount) {
            // Placeholders not yet loaded are skipped.
            val item = getItem(i) ?: continue
            if (communityId == item.getCommunityId()) {
                item.setPosts(posts ?: item.getPosts())
                item.setFollow(follow ?: item.getFollow())
                item.setFollowed(followed ?: item.isFollowed())
                notifyItemChanged(i)
                break
            }
        }
    }

    /**
     * Sets followed to false on every loaded item and rebinds every row. selectedMap is not
     * touched, so checkbox state in MODE_CHECKBOX still comes from the map.
     */
    fun clearSelection() {
        for (i in 0 until itemCount) {
            val item = getItem(i) ?: continue
            item.setFollowed(false)
        }
        notifyItemRangeChanged(0, itemCount)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = (holder as CategoryCommunityHolder)
        val item = getItem(position)
        // A null item is a paging placeholder, so the recycled row is blanked instead of showing
        // old data.
        if (item == null) {
            viewHolder.clear()
        } else {
            viewHolder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemCategoryCommunityListBinding.inflate(LayoutInflater.from(parent.context), parent)
        return CategoryCommunityHolder(binding, mode, from, selectedMap, selectionData, onItemSelected)
    }

    class CategoryCommunityHolder(
        @JvmField val binding: ItemCategoryCommunityListBinding,
        val mode: Int,
        val from: Int,
        @JvmField val selectedMap: LinkedHashMap<String, CommunityInfo>?,
        @JvmField val selectionData: MutableLiveData<String>?,
        @JvmField val onItemSelected: ((CommunityInfo) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Empties the texts and the icon and hides both the select area and the enter button.
         */
        fun clear() {
            binding.icon.display("")
            binding.name.text = ""
            binding.followCount.text = ""
            binding.postCount.text = ""
            binding.llSelect.isVisible = false
            binding.enter.isVisible = false
        }


        @SuppressLint("SetTextI18n")
        fun bind(communityInfo: CommunityInfo) {
            // mode is fixed for the holder, so every row in one adapter takes the same branch.
            when (mode) {
                MODE_ENTER -> {
                    binding.enter.isVisible = true
                    binding.llSelect.isVisible = false
                    // The button and the whole row share one action, so a tap on either does the
                    // same thing.
                    val clickAction = CommunityEntryClickAction(this, communityInfo)
                    binding.enter.setPressedAlpha(0.5f)
                    binding.enter.setClickHandler { clickAction() }
                    binding.root.setClickHandler { clickAction() }
                }
                MODE_CHECKBOX -> {
                    binding.llSelect.isVisible = true
                    binding.enter.isVisible = false
                    // The box is checked when selectedMap holds this community's id; a null map
                    // leaves it unchecked.
                    binding.checkbox.isChecked = selectedMap?.containsKey(communityInfo.getCommunityId()) ?: false
                    // The listener gets this holder, so it can use the holder's selectedMap,
                    // selectionData and onItemSelected.
                    binding.llSelect.setClickHandler(CommunityCheckListener(communityInfo, this))
                }
                MODE_SELECT -> {
                    // The icon is resized to 48dp in this mode and is not set back elsewhere in
                    // this class.
                    val lp = binding.icon.layoutParams
                    val px = DensityUtils.dpToPx(binding.root.context, 48f)
                    lp.height = px
                    lp.width = px
                    binding.llSelect.isVisible = false
                    binding.enter.isVisible = true
                    binding.enter.run {
                        // A followed community gets a gray button reading as followed; otherwise a
                        // yellow follow button.
                        if (communityInfo.isFollowed()) {
                            setTextColor(ContextCompat.getColor(context, R.color.common_gray))
                            background = ContextCompat.getDrawable(context, R.drawable.btn_community_enter_bg)
                            text = context.getString(R.string.account_followed)
                        } else {
                            setTextColor(ContextCompat.getColor(context, R.color.sj_common_black))
                            background = ContextCompat.getDrawable(context, R.drawable.bg_follow_button_yellow)
                            setFollowText(R.string.account_unfollow)
                        }
                    }
                    // A tap on the row opens the community, while a tap on the button runs the
                    // select action.
                    binding.root.setClickHandler(CommunityOpenClickListener(this, communityInfo))
                    binding.enter.setClickHandler(CommunitySelectListener(this, communityInfo))
                }
            }
            // Counts, name and icon are set in every mode, after the mode-specific views.
            binding.followCount.text = NumberFormatter.formatFollowCount(communityInfo.getFollow())
            binding.postCount.text = NumberFormatter.formatPostCount(communityInfo.getPosts())
            binding.name.text = communityInfo.getName()
            binding.icon.display(communityInfo.getIcon())
        }
    }
}
