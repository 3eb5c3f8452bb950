/*
 * Supplies one footer row for a post list that shows either a "no more" message container or a
 * loading progress bar. onCreateViewHolder inflates the layout, checks that the required child
 * views exist, builds the binding and keeps it in a field, so setNoMore can later switch
 * visibility on the most recently created row. onBindViewHolder then applies padding by layout
 * type, the optional background color and the optional text. Calling setNoMore before any row
 * exists only stores the flag, which onCreateViewHolder applies when it builds the row.
 */
package com.netease.uu.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import com.netease.sj.R
import com.netease.uu.common.databinding.ItemPostListNoMoreFooterBinding
import util.DensityUtils

class PostListFooterAdapter(
    private val layoutType: Int,
    private val text: String? = null,
    private var noMore: Boolean = true
) : HeaderFooterAdapter<RecyclerView.ViewHolder>() {

    /**
     * Copied into the holder on every bind; null leaves the inner layout's background as inflated.
     */
    var backgroundColor: Int? = null

    class PostListFooterHolder(
        binding: ItemPostListNoMoreFooterBinding,
        val text: String?,
        val layoutType: Int,
        var backgroundColor: Int?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        val binding = binding
    }

    /**
     * Holds only the binding from the latest onCreateViewHolder call; while it is null, setNoMore
     * changes no views.
     */
    private var binding: ItemPostListNoMoreFooterBinding? = null

    // Shows the "no more" hint when noMore is set, otherwise the loading indicator.
    fun setNoMore(noMore: Boolean) {
        this.noMore = noMore
        // The two views are mutually exclusive: true shows the container and hides the progress
        // bar, and false does the reverse.
        binding?.container?.visibility = if (noMore) View.VISIBLE else View.GONE
        binding?.progressBar?.visibility = if (noMore) View.GONE else View.VISIBLE
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostListFooterHolder).backgroundColor = backgroundColor

        val context = holder.binding.root.context
        // 24dp converted to pixels; this is the top padding for layout type 2.
        val defaultPadding = DensityUtils.dpToPx(context, 24.0f)

        // Only types 2 and 5 change padding, type 2 with 24dp top and bottom and type 5 with 20dp
        // top and bottom; any other layoutType keeps the inflated padding.
        when (holder.layoutType) {
            2 -> {
                val bottomPadding = DensityUtils.dpToPx(context, 24.0f)
                holder.binding.container.setPadding(0, defaultPadding, 0, bottomPadding)
                holder.binding.progressBar.setPadding(0, defaultPadding, 0, bottomPadding)
            }
            5 -> {
                DensityUtils.dpToPx(context, 20.0f).let {
                    holder.binding.container.setPadding(0, it, 0, it)
                    holder.binding.progressBar.setPadding(0, it, 0, it)
                }
            }
        }

        holder.backgroundColor?.let { holder.binding.innerLayout.setBackgroundColor(it) }

        // A null text keeps whatever message the layout already shows.
        holder.text?.let { holder.binding.message.text = it }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_post_list_no_more_footer, parent, false)
        // The root must be a RelativeLayout, otherwise the cast throws; the same layout is passed
        // twice to the binding constructor.
        val rootLayout = view as RelativeLayout
        // Id of the child view that is checked last; reported if it is missing.
        var missingId = R.id.cpi_loading_more
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.cpi_loading_more)
        if (progressBar != null) {
            missingId = R.id.footer_text
            val message = ViewBindings.findChildViewById<TextView>(view, R.id.footer_text)
            if (message != null) {
                missingId = R.id.ll_no_more_rect
                val container = ViewBindings.findChildViewById<LinearLayout>(view, R.id.ll_no_more_rect)
                if (container != null) {
                    val newBinding = ItemPostListNoMoreFooterBinding(
                        rootLayout, rootLayout, progressBar, message, container
                    )
                    binding = newBinding
                    // Applies the stored flag so a new row starts in the current loading or
                    // no-more state.
                    setNoMore(noMore)
                    return PostListFooterHolder(newBinding, text, layoutType, backgroundColor)
                }
            }
        }
        // Lookups run in the order progress bar, message, container, so missingId names the first
        // view that was not found.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
