/*
 * Draws the heading above a zone list. The primary constructor is private, so the no-argument
 * constructor builds the zone 2 heading and the callback constructor builds the zone 1 heading.
 * For the zone that LoadStateMapper maps to 0, the heading shows a description that hides while
 * isEditing is true, a hint chosen by mode, and an action button labelled by mode. Taps on that
 * button go to a ZoneModeClickHandler. For the other branch it shows the recommendation title and
 * hides the action. isEditing and mode are separate fields: isEditing disables the action and
 * hides the description, while mode picks the texts. Both are read only while binding.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.netease.sj.R
import com.netease.uu.common.databinding.ItemZonePreferenceHeaderBinding
import com.netease.uu.utils.setClickHandler
import state.LoadStateMapper
import util.DensityUtils

// zone 1 heads the user's own zones, zone 2 the recommended ones
class ZonePreferenceHeaderAdapter private constructor(
    val zone: Int,
    @JvmField val onEditClick: (() -> Unit)?,
    @JvmField val onDoneClick: (() -> Unit)?
) : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    /**
     * Zone 2 heading: it offers no edit or done action, so both callbacks are null.
     */
    constructor() : this(2, null, null)

    /**
     * Zone 1 heading. The callbacks are stored as onEditClick and onDoneClick and are not called
     * in this class.
     */
    constructor(
        onEditClick: (() -> Unit)?,
        onDoneClick: (() -> Unit)?
    ) : this(1, onEditClick, onDoneClick)

    /**
     * While true, the description is hidden and the action disabled. It takes effect on the next
     * bind.
     */
    var isEditing = false

    /**
     * Uses ZonePreferenceAdapter's mode constants: MODE_NORMAL shows click_enter_zone with the
     * edit label, and MODE_EDIT shows long_click_to_sort with the done label.
     */
    @JvmField var mode = ZonePreferenceAdapter.MODE_NORMAL

    /** The edit state as the dialog's observer (ObserverRouter) sets it: the same flag as isEditing. */
    var selected: Boolean
        get() = isEditing
        set(value) {
            isEditing = value
        }

    /** What the observer's last rebind was for (2: the edit state). */
    var updateType = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VH
        val context = vh.binding.root.context
        when (LoadStateMapper.map(zone)) {
            0 -> {
                vh.binding.title.text = context.getString(R.string.my_zone)
                (vh.binding.title.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    DensityUtils.dpToPx(context, 18f)
                vh.binding.desc.visibility =
                    if (isEditing) View.GONE else View.VISIBLE
                // This test checks for MODE_NORMAL while the label below checks for MODE_EDIT. A
                // mode that is neither gets the sorting hint together with the edit label.
                vh.binding.desc.text = if (mode == ZonePreferenceAdapter.MODE_NORMAL) context.getString(
                    R.string.click_enter_zone
                ) else context.getString(R.string.long_click_to_sort)
                vh.binding.action.apply {
                    visibility = View.VISIBLE
                    isEnabled = !isEditing
                    text = if (mode == ZonePreferenceAdapter.MODE_EDIT) context.getString(R.string.done) else context.getString(
                        R.string.edit
                    )

                    // A new handler is set on every bind; it receives this adapter, the holder and
                    // the context.
                    setClickHandler(ZoneModeClickHandler(this@ZonePreferenceHeaderAdapter, vh, context))
                }
            }
            1 -> {
                // Each branch sets the title's top margin itself, 18dp above and 28dp here, so
                // neither branch relies on the value a recycled view already has.
                vh.binding.title.text = context.getString(R.string.recommend_zone)
                (vh.binding.title.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                    DensityUtils.dpToPx(context, 28f)
                vh.binding.desc.text = context.getString(R.string.click_add_zone)
                // The recommended heading has no action, so the button is hidden and gets no
                // handler.
                vh.binding.action.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_zone_preference_header, parent, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingId = R.id.action
        val action = ViewBindings.findChildViewById<TextView>(view, R.id.action)
        if (action != null) {
            missingId = R.id.desc
            val desc = ViewBindings.findChildViewById<TextView>(view, R.id.desc)
            if (desc != null) {
                // The title is looked up by com.sdk.R.id.title, which comes from a different R
                // class than the other two ids.
                missingId = com.sdk.R.id.title
                val title = ViewBindings.findChildViewById<TextView>(view, com.sdk.R.id.title)
                if (title != null) {
                    // The root must be a ConstraintLayout or the cast throws ClassCastException.
                    val binding = ItemZonePreferenceHeaderBinding(view as ConstraintLayout, action, desc, title)
                    return VH(binding)
                }
            }
        }
        // Names the first id that was not found: a layout without desc reports desc even if title
        // is missing too.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The type is 1 for zone 1 and 2 for any other zone. onCreateViewHolder ignores it and always
     * builds the same VH.
     */
    override fun getItemViewType(position: Int): Int {
        return when (zone) {
            1 -> 1
            else -> 2
        }
    }

    inner class VH(@JvmField val binding: ItemZonePreferenceHeaderBinding) :
        RecyclerView.ViewHolder(binding.root)
}
