/*
 * Header views are kept in a SparseArrayCompat, keyed by view types that count up from 100000.
 * setAdapter wraps the given adapter in a HeaderAdapter that holds its own clone of those headers.
 * The wrapper shows its n headers at positions 0 to n-1 and shifts every later position down by n
 * before asking the inner adapter. It also passes on the inner adapter's change notifications,
 * shifted up by n. addHeaderView writes into both the view's array and the wrapper's copy, so the
 * two stay the same.
 */
package com.netease.ps.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.collection.SparseArrayCompat
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView that shows header views above the rows of its adapter. The adapter set on it is
 * wrapped in a [HeaderAdapter]; headers added before or after that are shown first, in the order
 * added.
 */
class HeaderRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    /** The header views of this list, keyed by the view type each is shown with. */
    val headerViews = SparseArrayCompat<View>()

    /** The wrapping adapter, once an adapter was set. */
    var headerAdapter: HeaderAdapter? = null
        private set

    /**
     * The inner adapter's view types must stay below this range. Otherwise onCreateViewHolder
     * would find a header under that type and return it in place of a row.
     */
    private var nextHeaderType = HEADER_TYPE_BASE

    fun addHeaderView(view: View) {
        // The type is taken before the increment, so the first header gets 100000 and the next
        // 100001. Because types only grow, keyAt order in the sorted SparseArrayCompat matches the
        // order headers were added.
        val type = nextHeaderType++
        headerViews.put(type, view)
        headerAdapter?.let {
            it.headerViews.put(type, view)
            // The new header is the last one. With 2 headers already shown, it becomes index 2, so
            // item 2 is reported inserted.
            it.notifyItemInserted(it.headerViews.size() - 1)
        }
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        @Suppress("UNCHECKED_CAST")
        headerAdapter = (adapter as Adapter<ViewHolder>?)?.let { HeaderAdapter(it, headerViews.clone()) }
        // Passing null clears the wrapper too. The clone means a later addHeaderView has to update
        // both arrays, which it does.
        super.setAdapter(headerAdapter)
    }

    /** Shows [headerViews] before the rows of [inner], whose positions it shifts accordingly. */
    class HeaderAdapter(
        val inner: Adapter<ViewHolder>,
        val headerViews: SparseArrayCompat<View>,
    ) : Adapter<ViewHolder>() {

        init {
            inner.registerAdapterDataObserver(object : AdapterDataObserver() {
                override fun onChanged() = notifyDataSetChanged()
                // Worked example: with 2 headers, an inner change at position 0 is reported at
                // outer position 2.
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount)
                override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
                    notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload)
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
                    notifyItemRangeInserted(positionStart + headerViews.size(), itemCount)
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
                    notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount)
                // A moved range is reported one item at a time. With 1 header, moving 2 items from
                // 3 to 5 reports 4→6 and then 5→7.
                override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                    val headers = headerViews.size()
                    for (i in 0 until itemCount) {
                        notifyItemMoved(fromPosition + headers + i, toPosition + headers + i)
                    }
                }
            })
        }

        override fun getItemCount(): Int = headerViews.size() + inner.itemCount

        override fun getItemViewType(position: Int): Int {
            val headers = headerViews.size()
            // With 2 headers, position 1 gets the second header's type, and position 4 asks the
            // inner adapter for position 2.
            return if (position < headers) headerViews.keyAt(position) else inner.getItemViewType(position - headers)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // Any type that is not a header key belongs to the inner adapter.
            val header = headerViews.get(viewType) ?: return inner.onCreateViewHolder(parent, viewType)
            (header.parent as? ViewGroup)?.removeView(header)
            // Each header view exists only once. It is taken from any earlier parent first,
            // because a view with a parent cannot be added elsewhere.
            return object : ViewHolder(header) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val headers = headerViews.size()
            // Header holders are never bound; their views show whatever they held when added.
            if (position >= headers) {
                inner.onBindViewHolder(holder, position - headers)
            }
        }
    }

    companion object {
        private const val HEADER_TYPE_BASE = 100000
    }
}
