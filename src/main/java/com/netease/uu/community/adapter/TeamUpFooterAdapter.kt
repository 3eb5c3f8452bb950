/*
 * Supplies the footer row of a header/footer list: it inflates item_team_up_footer, checks that
 * its child views exist, and wraps them in a binding. Views are checked in a fixed order, and the
 * first one missing makes creation fail with a NullPointerException naming its resource. Binding a
 * row styles the feedback text and makes a tap open the help center URL taken from the settings
 * config.
 */
package com.netease.uu.community.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netease.sj.R
import com.netease.uu.adapter.HeaderFooterAdapter
import com.netease.uu.common.databinding.ItemTeamUpFooterBinding
import com.netease.uu.utils.setClickHandler
import com.netease.uu.utils.setPressedAlpha

class TeamUpFooterAdapter : HeaderFooterAdapter() {

    /**
     * The holder only carries the binding, so onBindViewHolder can reach the feedback view without
     * looking it up again.
     */
    class TeamUpFooterHolder(
        val binding: ItemTeamUpFooterBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_team_up_footer, parent, false)
        // Resolve the required child views; report the first one that is missing
        var missingId = R.id.feedback
        val feedback = ViewBindings.findChildViewById<TextView>(view, R.id.feedback)
        if (feedback != null) {
            missingId = R.id.textView3
            // textView3 must be present for creation to succeed, even though it is not passed into
            // the binding.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.textView3) != null) {
                val binding = ItemTeamUpFooterBinding(view as ConstraintLayout, feedback)
                return TeamUpFooterHolder(binding)
            }
        }
        /**
         * For example, if feedback is present but textView3 is not, the exception names the
         * textView3 resource.
         */
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder being the only source of holders, and it returns
        // TeamUpFooterHolder on every successful path.
        val binding = (holder as TeamUpFooterHolder).binding
        binding.feedback.setPressedAlpha(0.5f)
        binding.feedback.setClickHandler {
            // The URL is read from the config on each tap, not at bind time, so a config that
            // changes after binding is still used.
            it.context.openPageWebActivity(Settings.get().getConfig().helpCenterUrl, "")
        }
    }
}
