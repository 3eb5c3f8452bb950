/*
 * Shows a bottom sheet that cannot be dragged and lists publish entries as cards. Each card has an
 * icon, a name, a description and an optional level label. onCreate builds the list once: it
 * inflates the binding, sets up the RecyclerView and hands the constructor's entries to a
 * ListAdapter whose holders draw their own rounded backgrounds. Each bind attaches a
 * PublishEntryCardListener built from the item and this dialog, and the close button gets a
 * PublishEntryCloseAction, so both ways out of the sheet go through those actions. show() and
 * dismiss() act only while DialogUtil.isActivityValid(this) holds.
 */
package com.netease.uu.dialog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.sj.R
import com.netease.uu.common.databinding.DialogPublishEntrySelectorBinding
import com.netease.uu.common.databinding.ItemPublishEntryBinding
import com.netease.uu.model.PublishEntry
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setPressedAlpha
import com.netease.uu.widget.FixedLinearLayoutManager
import app.image.ImageUrls
import app.image.ImageUrls.toScaledUrl
import app.image.getString as getResString
import app.dialog.PublishEntryCloseAction
import util.DensityUtils
import util.DialogUtil

class PublishEntrySelectorDialog(
        context: Context,
        private val entries: List<PublishEntry>,
        @JvmField val onItemSelected: (PublishEntry) -> Unit
) : BottomSheetDialog(context, R.style.SlideBottomDialog) {

    /**
     * When DialogUtil.isActivityValid(this) is false the dismissal is dropped, so a late call does
     * nothing rather than reaching the framework.
     */
    override fun dismiss() {
        if (DialogUtil.isActivityValid(this)) {
            super.dismiss()
        }
    }

    /**
     * Same guard as dismiss(): the sheet is shown only while DialogUtil.isActivityValid(this) is
     * true, otherwise the call is silently ignored.
     */
    override fun show() {
        if (DialogUtil.isActivityValid(this)) {
            super.show()
        }
    }

    /**
     * Assigned at the start of onCreate; the list and close button are reached through it, so
     * nothing may touch it before the dialog is created.
     */
    private lateinit var binding: DialogPublishEntrySelectorBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // The content, behavior, window and list are all set up before super.onCreate runs, so
        // they are already in place when the base dialog's own setup happens.
        binding = DialogPublishEntrySelectorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // With dragging off the sheet cannot be swiped down to close.
        behavior.isDraggable = false
        window?.setDimAmount(0.3f)
        window?.setWindowAnimations(R.style.PublishEntrySelectorDialogAnimation)
        with(binding.recyclerView) {
            layoutManager = FixedLinearLayoutManager(context)
            (itemAnimator as? SimpleItemAnimator)?.apply {
                // With change animations off and every duration zero, any list update is applied
                // at once without fade or slide.
                supportsChangeAnimations = false
                changeDuration = 0
                addDuration = 0
                moveDuration = 0
                removeDuration = 0
            }
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                        outRect: Rect,
                        view: View,
                        parent: RecyclerView,
                        state: RecyclerView.State
                ) {
                    with(outRect) {
                        // Adds 12dp above every card except the first, so cards are spaced apart
                        // while the first sits flush with the top; at density 3.0 that gap is
                        // 36px.
                        if (parent.getChildAdapterPosition(view) > 0) {
                            top = DensityUtils.dpToPx(view.context, 12f)
                        } else {
                            top = 0
                        }
                    }
                }

            })
            // This is the only submitList call, so the constructor's list order is the display
            // order.
            adapter = PublishEntryAdapter().apply { submitList(entries) }
        }
        with(binding) {
            close.setPressedAlpha(0.8f)
            close.setClickHandler(PublishEntryCloseAction(this@PublishEntrySelectorDialog))
        }
        super.onCreate(savedInstanceState)
    }

    inner class PublishEntryAdapter :
            ListAdapter<PublishEntry, PublishViewHolder>(object :
                    DiffUtil.ItemCallback<PublishEntry>() {
                override fun areItemsTheSame(
                        oldItem: PublishEntry,
                        newItem: PublishEntry
                ): Boolean {
                    // Two entries count as the same row when their publishType matches, so entries
                    // sharing a publishType are treated as one identity when diffing.
                    return oldItem.publishType == newItem.publishType
                }

                override fun areContentsTheSame(
                        oldItem: PublishEntry,
                        newItem: PublishEntry
                ): Boolean {
                    // Contents are compared with equals, so a row is redrawn whenever equals
                    // reports a difference.
                    return oldItem == newItem
                }
            }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PublishViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_publish_entry, parent, false)
            return PublishViewHolder(ItemPublishEntryBinding.bind(view))
        }

        override fun onBindViewHolder(holder: PublishViewHolder, position: Int) {
            val item = getItem(position)
            // Glide.with(view) ties the load to the icon view, and into() replaces any request the
            // recycled view still had, so an earlier row's icon cannot land on this one.
            Glide.with(holder.binding.icon)
                    .load(item.icon.toScaledUrl(false))
                    .into(holder.binding.icon)
            holder.binding.name.text = item.name
            holder.binding.des.text = item.des
            // The label shows only for a level above 0, but its text is formatted on every bind;
            // level 3, for example, is put into the publish_entry_lv_require_prefix string.
            holder.binding.lv.isVisible = item.level > 0
            holder.binding.lv.text = String.format(getResString(R.string.publish_entry_lv_require_prefix), item.level)
            // The click handler is replaced on every bind, so a recycled holder reports the item
            // it currently shows; a pick closes the chooser.
            @Suppress("UNCHECKED_CAST")
            holder.binding.root.setClickHandler(PublishEntryCardListener(item, this@PublishEntrySelectorDialog, item) as (View) -> Unit)
        }
    }

    /**
     * Backgrounds are built once per holder in init rather than on each bind, since they do not
     * depend on the item.
     */
    inner class PublishViewHolder(val binding: ItemPublishEntryBinding) :
            RecyclerView.ViewHolder(binding.root) {
        init {
            // set up level label background
            with(binding.lv) {
                background = ShapeDrawable().apply {
                    // RoundRectShape takes eight values, an x and a y radius for each of the four
                    // corners; all are 4dp here, and the null inset makes the shape solid.
                    shape = RoundRectShape(FloatArray(8, {
                        DensityUtils.dpToPx(binding.root.context, 4f).toFloat()
                    }), null, null)
                    setTint(ContextCompat.getColor(binding.root.context, R.color.common_gray_09))
                }
            }
            // set up root layout background
            with(binding.root) {
                background = GradientDrawable().apply {
                    // Eight equal 8dp radii round all four corners of the card.
                    cornerRadii = FloatArray(8, {
                        DensityUtils.dpToPx(context, 8f).toFloat()
                    })
                    // The state list takes the first matching row: an unpressed card is white and
                    // a pressed one uses publish_entry_item_press_bg, which gives the whole card
                    // its press feedback.
                    setColor(
                            ColorStateList(
                                    arrayOf(
                                            intArrayOf(-android.R.attr.state_pressed),
                                            intArrayOf(android.R.attr.state_pressed)
                                    ),
                                    intArrayOf(
                                            Color.WHITE,
                                            ContextCompat.getColor(
                                                    context,
                                                    R.color.publish_entry_item_press_bg
                                            )
                                    )
                            )
                    )
                }
            }
        }
    }
}
