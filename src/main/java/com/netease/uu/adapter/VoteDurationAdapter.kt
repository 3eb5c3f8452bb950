/*
 * Lays out vote duration options as plain TextViews built in code, one for each VoteDuration. Each
 * bind sizes the view to the option's width, applies a fixed text and padding style, and sets
 * isActivated from the option's selected flag. Taps go to a VoteDurationSelectListener that is
 * given this adapter and the bound position. onDurationSelected is only stored here and is never
 * called.
 */
package com.netease.uu.adapter

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.netease.sj.R
import com.netease.uu.model.VoteDuration
import com.netease.uu.utils.setClickHandler
import app.ui.adapter.VoteDurationSelectListener
import util.DensityUtils

class VoteDurationAdapter(
    val context: Context,
    @JvmField val durations: List<VoteDuration>,
    @JvmField val onDurationSelected: (VoteDuration) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // No XML layout is used; this bare TextView gets its layout parameters when it is bound.
        return DurationViewHolder(TextView(context))
    }

    override fun getItemCount(): Int {
        return durations.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        ((holder as DurationViewHolder).itemView as TextView).apply {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height. New params are built on
            // every bind, so a recycled view takes the new option's width.
            layoutParams = ViewGroup.MarginLayoutParams(durations[position].width, -2)
            (layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                DensityUtils.dpToPx(context, 8f)
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                DensityUtils.dpToPx(context, 8f)
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(
                0,
                DensityUtils.dpToPx(context, 10f),
                0,
                DensityUtils.dpToPx(context, 10f)
            )
            setTextColor(ContextCompat.getColor(context, R.color.black))
            textSize = 16f
            text = durations[position].text
            width = durations[position].width
            setBackgroundResource(R.drawable.bg_duration_option)
            // isActivated follows the option's selected flag, so a recycled view drops the
            // previous option's state.
            isActivated = durations[position].selected

            // The listener gets the adapter and the position captured at bind time.
            setClickHandler(VoteDurationSelectListener(this@VoteDurationAdapter, position))
        }
    }

    class DurationViewHolder(view: TextView) : RecyclerView.ViewHolder(view)
}
