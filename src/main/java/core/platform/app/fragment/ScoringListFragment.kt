/*
 * Builds a game's scoring list screen from the arguments stored by newInstance, which the gid
 * getter reads back on each use. onCreateView binds the summary and list and wires the two sort
 * buttons; onViewCreated then registers on the EventBus and makes the first load, and
 * onDestroyView unregisters. Every load, whether from a sort tap, an event or start-up, asks for
 * page 0 in the current sort, and on success replaces both the summary text and the whole adapter.
 */
package core.platform.app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.main.event.scoring.ScoringEvent
import app.core.main.request.scoring.GetScoringListRequest
import com.android.volley.VolleyError
import com.netease.ps.framework.core.BaseFragment
import com.netease.sj.R
import com.netease.uu.listener.UUNetworkListener
import com.netease.uu.model.response.FailureResponse
import com.netease.uu.model.response.GetScoringListResponse
import com.netease.uu.model.score.ScoringHeader
import com.netease.uu.widget.UUToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shared.platform.client.adapter.ScoringAdapter
import shared.platform.client.tracking.ScoringExposureTracker

/**
 * A game's scorings, newest or most liked first, under a summary of the average and the count.
 * The header goes to headerListener too, so the screen can offer to write one. A sent scoring
 * (ScoringEvent) reloads the list.
 */
class ScoringListFragment : BaseFragment() {

    companion object {
        /**
         * Lets Java callers write ScoringListFragment.newInstance without going through the
         * companion.
         */
        @JvmStatic
        fun newInstance(gid: String, isEssence: Boolean): ScoringListFragment = ScoringListFragment().apply {
            arguments = Bundle().apply {
                putString("gid", gid)
                putBoolean("essence", isEssence)
            }
        }
    }

    /**
     * Called on each successful load that carries a header, so it must be set before the first
     * response arrives for the screen to get the first header.
     */
    var headerListener: ((ScoringHeader) -> Unit)? = null
    /**
     * Either "new" or "hot"; it stays set between loads, so a reload triggered by ScoringEvent
     * keeps the order the user chose.
     */
    private var sort = "new"
    private lateinit var summary: TextView
    private lateinit var list: RecyclerView

    /**
     * requireArguments throws if the fragment was built without newInstance; a missing gid becomes
     * "".
     */
    private val gid: String get() = requireArguments().getString("gid") ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_scoring_list, container, false)
        summary = ViewCompat.requireViewById(root, R.id.tv_scoring_summary)
        list = ViewCompat.requireViewById(root, R.id.rv_scoring_list)
        list.layoutManager = LinearLayoutManager(root.context)
        ScoringExposureTracker(list, gid, requireArguments().getBoolean("essence"), false)
        // The sort is set before load so the request uses the new order; tapping the order already
        // shown still reloads.
        ViewCompat.requireViewById<View>(root, R.id.tv_scoring_sort_new).setOnClickListener { sort = "new"; load() }
        ViewCompat.requireViewById<View>(root, R.id.tv_scoring_sort_hot).setOnClickListener { sort = "hot"; load() }
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering here and unregistering in onDestroyView means events only arrive while the
        // lateinit views are bound.
        EventBus.getDefault().register(this)
        load()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScoringEvent(event: ScoringEvent) {
        load()
    }

    private fun load() {
        addRequest(GetScoringListRequest(gid, sort, 0, object : UUNetworkListener<GetScoringListResponse>() {
            override fun onSuccess(response: GetScoringListResponse) {
                // A response that arrives after the view is destroyed is dropped rather than
                // touching the old views.
                if (view == null) return
                // Without a header, the summary and the listener are left as they were, but the
                // list below is still replaced.
                response.header?.let { header ->
                    summary.text = getString(R.string.scoring_summary, header.totalScore, header.scoreUser)
                    headerListener?.invoke(header)
                }
                // A null scoreList gives an empty adapter, which clears the rows of the previous
                // load.
                list.adapter = ScoringAdapter(response.scoreList ?: emptyList(), gid, false)
            }

            override fun onFailure(response: FailureResponse<GetScoringListResponse>): Boolean {
                UUToast.display(response.message)
                return false
            }

            override fun onError(error: VolleyError) {
                UUToast.display(R.string.network_error_retry)
            }
        }))
    }
}
