/*
 * Shows friends as one flat list in which section headers and contacts are both ContactFriend
 * items. They are told apart by isGroup and given separate view types and holders. ListAdapter
 * diffs submitted lists by kind, group name and contact id. When selectMode is 1, each contact row
 * shows a radio button whose state comes from selectSet and selectLimitSet. Taps on the row or the
 * button report the contact and its current position through onSelect.
 */
package com.netease.ps.im.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.nim.uikit.business.contact.core.item.ContactItem
import com.netease.nim.uikit.business.contact.core.model.IContact
import com.netease.ps.im.databinding.ItemFriendBinding
import com.netease.ps.im.databinding.ItemFriendHeadBinding
import com.netease.uu.utils.setClickHandler as setClickListener

/**
 *  Friends部分的数据适配器
 */
class ContactFriendAdapter(private val selectMode: Int, private val selectSet: HashSet<String>, private val selectLimitSet: HashSet<String>, @JvmField val onSelect: (IContact, Int) -> Unit) :
    ListAdapter<ContactFriendAdapter.ContactFriend, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<ContactFriend>() {
        override fun areItemsTheSame(oldItem: ContactFriend, newItem: ContactFriend): Boolean {
            // Headers have null data, so they match on isGroup and groupName alone. Contacts match
            // on group name plus contactId.
            return (oldItem.isGroup == newItem.isGroup && oldItem.groupName == newItem.groupName
                    && oldItem.data?.contact?.contactId == newItem.data?.contact?.contactId)
        }

        override fun areContentsTheSame(oldItem: ContactFriend, newItem: ContactFriend): Boolean {
            // data is compared with ContactItem's equals, so any difference it detects causes a
            // rebind.
            return oldItem.isGroup == newItem.isGroup && oldItem.groupName == newItem.groupName && oldItem.data == newItem.data
        }
    }) {

    companion object{
        private const val ITEM_GROUP = 0
        private const val ITEM_MEMBER = 1
    }

    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).isGroup) ITEM_GROUP else ITEM_MEMBER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than ITEM_GROUP gets the contact layout.
        return if (viewType != ITEM_GROUP) {
            val binding = ItemFriendBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ContentHolder(binding)
        } else {
            val binding = ItemFriendHeadBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            GroupHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is GroupHolder) {
            getItem(position).groupName?.let {
                holder.binding.subtitleText.text = it
            }
        } else if (holder is ContentHolder) {
            val item = getItem(position).data
            if (item != null) {
                holder.binding.rbSelect.visibility = if (holder.isSelectMode()) View.VISIBLE else View.GONE
                // A contact in either set shows as checked. Outside select mode the radio is
                // hidden but still carries this state.
                holder.binding.rbSelect.isChecked = selectSet.contains(item.contact.contactId) || selectLimitSet.contains(item.contact.contactId)
                // In select mode, a contact in selectLimitSet is checked but disabled, so it
                // cannot be toggled; outside select mode both views stay enabled. Example: with
                // the id only in selectLimitSet, mode 1 gives a checked, disabled row, while mode
                // 0 gives a hidden radio and an enabled row.
                holder.binding.rbSelect.isEnabled = !holder.isSelectMode() || !selectLimitSet.contains(item.contact.contactId)
                holder.binding.tvNickname.text = item.contact?.displayName.orEmpty()
                holder.binding.imgHead.loadBuddyAvatar(item.contact?.contactId)
                holder.binding.root.isEnabled = !holder.isSelectMode() || !selectLimitSet.contains(item.contact.contactId)
                holder.binding.root.setClickListener {
                    // bindingAdapterPosition is read at click time, so the reported position stays
                    // correct after items above it move without a rebind.
                    onSelect(item.contact, holder.bindingAdapterPosition)
                }
                holder.binding.rbSelect.setClickListener {
                    onSelect(item.contact, holder.bindingAdapterPosition)
                }
            } else {
                // A row without data clears its name and avatar so a recycled holder does not show
                // the previous contact.
                holder.binding.tvNickname.text = ""
                holder.binding.imgHead.resetImageView()
            }
        }
    }

    /**
     * 组员和分类名称共用ListAdapter
     * @param data 组员数据
     * @param isGroup 是否为分类名称
     * @param groupName 分组名称
     */
    data class ContactFriend(val data: ContactItem? = null, @JvmField val isGroup: Boolean = false, @JvmField val groupName: String? = null)

    /**
     * 分类名称ViewHolder
     */
    class GroupHolder(val binding: ItemFriendHeadBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * 组员ViewHolder
     */
    inner class ContentHolder(val binding: ItemFriendBinding): RecyclerView.ViewHolder(binding.root) {
        /**
         * Only the value 1 turns selection on; any other selectMode hides the radio.
         */
        fun isSelectMode() = selectMode == 1
    }

}
