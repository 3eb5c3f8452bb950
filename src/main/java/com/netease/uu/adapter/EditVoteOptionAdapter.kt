/*
 * Shows editable vote options; each row has a text field, an ivMore view with a touch listener,
 * and a delete button. The options list is submitted once, on creation. Text edits go out through
 * VoteOptionTextWatcher to ContentUpdateLambda, and delete clicks go through
 * EditVoteOptionClickListener with the bound position. onItemAction and onAddClick are stored for
 * outside code and are not called in this class.
 */
package com.netease.uu.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemEditVoteOptionBinding
import com.netease.uu.model.VoteOptionEditor
import com.netease.uu.utils.setClickHandler
import app.ui.adapter.ContentUpdateLambda
import app.ui.adapter.OptionHolderLambda
import app.ui.adapter.OptionTouchListener
import app.ui.adapter.RemoveOptionLambda
import app.ui.adapter.VoteOptionTextWatcher

class EditVoteOptionAdapter(
    @JvmField val context: Context,
    val options: List<VoteOptionEditor>,
    val onAddClick: () -> Unit,
) : ListAdapter<VoteOptionEditor, RecyclerView.ViewHolder>(diffUtil) {

    companion object {

        /**
         * Both checks use equals, so the identity and content tests are the same test. Whether an
         * edited option counts as changed depends on how VoteOptionEditor defines equals.
         */
        val diffUtil = object : DiffUtil.ItemCallback<VoteOptionEditor>() {
            override fun areItemsTheSame(oldItem: VoteOptionEditor, newItem: VoteOptionEditor): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: VoteOptionEditor, newItem: VoteOptionEditor): Boolean {
                return oldItem == newItem
            }
        }
    }

    class OptionViewHolder(
        val binding: ItemEditVoteOptionBinding, val onDragStart: (RecyclerView.ViewHolder) -> Unit,
        val onDeleteClick: (Int) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root)

    @JvmField var onItemAction: ((RecyclerView.ViewHolder) -> Unit)? = null

    init {
        submitList(options)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_edit_vote_option, parent, false)
        val binding = ItemEditVoteOptionBinding.bind(view)
        val viewHolder: RecyclerView.ViewHolder =
            OptionViewHolder(
                binding = binding,
                onDragStart = OptionHolderLambda(this),
                onDeleteClick = RemoveOptionLambda(this),
            )
        // With recycling off, a holder is not handed to another position, so an EditText and the
        // watchers added to it stay with the option they were bound for.
        viewHolder.setIsRecyclable(false)
        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as OptionViewHolder
        val option = getItem(position)
        val onContentUpdate = ContentUpdateLambda(this)
        holder.binding.ivMore.setOnTouchListener(OptionTouchListener(holder))
        val editText = holder.binding.tvContent
        editText.hint = option.hint
        // The watcher is added before setText, so filling in the stored content also passes
        // through it.
        editText.addTextChangedListener(
            @Suppress("UNCHECKED_CAST") VoteOptionTextWatcher(editText, onContentUpdate as (VoteOptionEditor, String) -> Unit, option)
        )
        editText.setText(option.content)

        holder.binding.ivDelete.run {
            // canDelete only enables or disables the button; the click handler and the bind-time
            // position are attached in both cases.
            isEnabled = option.canDelete
            setClickHandler(EditVoteOptionClickListener(holder, position))
        }
    }
}
