/*
 * Lists community games as rows with an icon, a name and a selection mark, and reports the tapped
 * CommunityInfo to onItemClick. Items are submitted from outside through ListAdapter and diffed by
 * community id, with content compared by equality. Holder creation checks the icon, name and
 * select views in that order and fails on the first one missing. Binding loads the icon with
 * Glide, sets the name, and shows the mark only on the row whose id matches the shared
 * selectedGameId.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemTeamUpGameBinding
import com.netease.uu.community.model.CommunityInfo
import com.netease.uu.utils.setClickHandler
import app.image.ImageUrls.toScaledUrl

class TeamUpGameAdapter(val onItemClick: (CommunityInfo) -> Unit) :
    ListAdapter<CommunityInfo, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<CommunityInfo>() {
            /**
             * Rows are matched by community id, so a game whose other fields change is updated in
             * place and not removed and re-added.
             */
            override fun areItemsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo) =
                oldItem.getCommunityId() == newItem.getCommunityId()

            /**
             * This uses CommunityInfo's equals; any difference it detects causes the row to be
             * rebound.
             */
            override fun areContentsTheSame(oldItem: CommunityInfo, newItem: CommunityInfo) =
                oldItem == newItem
        }
    ) {

    companion object {
        /**
         * This lives in the companion object, so every instance of the adapter shares it. Because
         * the mark is only set during binding, changing the value does not redraw rows that are
         * already bound.
         */
        var selectedGameId: String? = null
    }

    // The holder keeps the click callback so the bound row can invoke it without going back to the
    // adapter.
    class TeamUpGameHolder(
        val binding: ItemTeamUpGameBinding,
        val itemClickListener: (CommunityInfo) -> Unit
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_team_up_game, parent, false)
        // Resolve the required child views; report the first one that is missing
        var missingId = com.sdk.R.id.icon
        val icon = ViewBindings.findChildViewById<ShapeableImageView>(view, com.sdk.R.id.icon)
        if (icon != null) {
            missingId = R.id.name
            val name = ViewBindings.findChildViewById<TextView>(view, R.id.name)
            if (name != null) {
                missingId = R.id.select
                val select = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.select)
                if (select != null) {
                    val binding = ItemTeamUpGameBinding(view as ConstraintLayout, icon, name, select)
                    return TeamUpGameHolder(binding, onItemClick)
                }
            }
        }
        /**
         * For example, if icon and name are found but select is not, missingId is R.id.select and
         * the message names that resource.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val gameHolder = holder as TeamUpGameHolder
        val item = getItem(position)

        // The icon URL goes through toScaledUrl(false) before loading, and the request is tied to
        // the icon view, which Glide uses for its lifecycle.
        Glide.with(gameHolder.binding.icon).load(item.getIcon().toScaledUrl(false))
            .into(gameHolder.binding.icon)

        gameHolder.binding.name.text = item.getName()

        // Mark the currently selected game
        gameHolder.binding.select.visibility =
            if (item.getCommunityId() == selectedGameId) View.VISIBLE else View.GONE

        gameHolder.binding.root.setClickHandler {
            // item is captured at bind time, so a tap reports the CommunityInfo this row was last
            // bound with.
            gameHolder.itemClickListener.invoke(item)
        }
    }
}
