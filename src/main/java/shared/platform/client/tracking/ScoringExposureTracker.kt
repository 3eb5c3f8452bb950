/*
 * Connects a scoring list to ListExposureTracker's exposure timing. Every scroll rechecks which
 * rows are visible, and detaching the list from its window flushes what has been gathered. Rows
 * are recognised through the bound info of ScoringAdapter.Holder and keyed by scoreId. Each
 * reported exposure becomes a log carrying gid and the two source flags.
 */
package shared.platform.client.tracking

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.eventlog.EventLogger
import app.image.ListExposureTracker
import com.netease.uu.model.log.scoring.ScoringContentItemShowLog
import shared.platform.client.adapter.ScoringAdapter

/**
 * How long each scoring of a list stayed on screen (see ListExposureTracker): checked as the list
 * scrolls, reported as SCORING_CONTENT_ITEM_SHOW when the list leaves the window.
 */
class ScoringExposureTracker(
    list: RecyclerView,
    private val gid: String,
    private val isEssence: Boolean,
    private val fromGameDetail: Boolean
) : ListExposureTracker(list) {

    init {
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkVisibleItems()
            }
        })
        list.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                flushExposures()
            }
        })
    }

    /**
     * Holders of another type, or not yet bound, give null.
     */
    override fun getEntryData(viewHolder: RecyclerView.ViewHolder?): Any? = (viewHolder as? ScoringAdapter.Holder)?.info

    /**
     * The same holder check as getEntryData, keyed by the scoring's id.
     */
    override fun getItemKey(viewHolder: RecyclerView.ViewHolder?): String? = (viewHolder as? ScoringAdapter.Holder)?.info?.scoreId

    /**
     * key is the scoreId that getItemKey returned for the row.
     */
    override fun onExposureReported(key: String, exposeTime: Long, data: Any?) {
        EventLogger.logEvent(ScoringContentItemShowLog.new(gid, key, exposeTime, isEssence, fromGameDetail))
    }
}
