/*
 * Shows one user's game info in a single RecyclerView, with a header, two GameInfoAdapter sections
 * and a divider chained through a ConcatAdapter. onCreate reads the user id from the intent,
 * registers with EventBus, and sets up click handlers, scroll paging and pull-to-refresh. It then
 * observes the view model's two LiveData streams and calls loadData. loadData starts the
 * user-game-info request and the first game page, each only while its stream is not loading. A
 * successful bind event reloads once the activity is resumed, and the scroll monitor flushes
 * exposures on pause and logs them on destroy.
 */
package com.netease.uu.community.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.callbacks.DispatchingObserver
import app.callbacks.ListStateObserver
import app.community.GameInfoListBindClick
import app.community.GameInfoListRefreshClick
import app.image.AccountManager
import app.image.appContext
import app.eventlog.EventLogger
import account.request.AccountExtraRequest
import app.community.ui.GameInfoCallback
import com.netease.uu.common.databinding.ActivityGameInfoListBinding
import com.netease.uu.community.adapter.GameInfoAdapter
import com.netease.uu.model.GameInfo
import com.netease.uu.community.adapter.GameInfoDividerAdapter
import com.netease.uu.community.adapter.GameInfoHeaderAdapter
import com.netease.uu.community.viewmodel.GameInfoViewModel
import com.netease.uu.core.UUActivity
import com.netease.uu.fragment.MyFragment
import com.netease.uu.model.log.personal.GameCardShowLog
import com.netease.uu.model.log.personal.OpenGameListLog
import com.netease.uu.utils.ScrollUtils.GameInfoListMonitor
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.FixedLinearLayoutManager
import events.GameCardBindEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import room.Resource
import room.Status
import util.DataChecks
import network.RequestDispatcher

class GameInfoListActivity : UUActivity() {
    lateinit var binding: ActivityGameInfoListBinding
    lateinit var viewModel: GameInfoViewModel
    lateinit var headerAdapter: GameInfoHeaderAdapter
    lateinit var gameBindAdapter: GameInfoAdapter
    lateinit var dividerAdapter: GameInfoDividerAdapter
    lateinit var gameAdapter: GameInfoAdapter

    private var scrollMonitor: GameInfoListMonitor? = null

    @JvmField var pendingCards: ArrayList<GameInfo>? = null
    @JvmField var shownCards: ArrayList<GameInfo>? = null

    @JvmField var scrollToUnbind: Boolean = false

    /**
     * Stays empty until onCreate reads the extra, and onDestroy uses that emptiness to decide
     * whether it unregisters from EventBus.
     */
    @JvmField var userId = ""

    companion object {
        /**
         * The extras are written under the same keys that onCreate reads back, so renaming one
         * side needs the other changed too.
         */
        fun start(context: Context, userId: String, scrollToUnbind: Boolean) {
            val intent = Intent(context, GameInfoListActivity::class.java)
                    .putExtra("user_id", userId)
                    .putExtra("scroll_to_unbind", scrollToUnbind)
            context.startActivity(intent)
        }
    }

    /** The user-game-info observer's branch per resource state (loading, success, failed, error): loading 1, success 2, failed 3, error 4. */
    object ItemTypes {
        @JvmField
        val order = intArrayOf(1, 2, 3, 4)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityGameInfoListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)

        userId = intent.getStringExtra("user_id") ?: ""
        // Returning here skips EventBus registration and all setup, which is why onDestroy checks
        // userId before unregistering.
        if (!DataChecks.isNotEmpty(userId)) {
            finish()
            return
        }
        scrollToUnbind = intent.getBooleanExtra("scroll_to_unbind", false)

        EventBus.getDefault().register(this)

        viewModel = ViewModelProvider(this).get(GameInfoViewModel::class.java)

        scrollMonitor = GameInfoListMonitor(binding.rvGames)

        binding.summary.setClickHandler(GameInfoListBindClick(this))
        binding.loadingFailed.tvRetry.setClickHandler(GameInfoListRefreshClick(this))

        headerAdapter = GameInfoHeaderAdapter(userId)
        gameBindAdapter = GameInfoAdapter(userId)
        dividerAdapter = GameInfoDividerAdapter()
        gameAdapter = GameInfoAdapter(userId)
        // Adapter order sets the on-screen section order: header, first game section, divider,
        // second game section.
        val concatAdapter = ConcatAdapter(headerAdapter, gameBindAdapter, dividerAdapter, gameAdapter)
        binding.rvGames.adapter = concatAdapter
        binding.rvGames.layoutManager = FixedLinearLayoutManager(this)
        (binding.rvGames.itemAnimator as? SimpleItemAnimator)?.apply {
            supportsChangeAnimations = false
            moveDuration = 0
            addDuration = 0
            removeDuration = 0
            changeDuration = 0
        }

        binding.rvGames.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = layoutManager.itemCount
                // Load the next page once the list is within a few items of its end
                if (itemCount < lastVisibleItemPosition + 5) {
                    // Returns without loading if the extra is missing, rather than using the
                    // userId field.
                    val userId = intent.getStringExtra("user_id") ?: return

                    viewModel.apply {
                        // Both guards run before page++, so a scroll during loading or after the
                        // last page leaves the page counter unchanged.
                        if (getGameInfos().value?.status == Status.LOADING) return
                        if (!hasNext) return
                        page++
                        loadGameInfos(userId)
                    }
                }
            }
        })

        binding.refreshLayout.run {
            setHeaderMaxDragRate(1.2f)
            setDragRate(1f)
            // A pull-to-refresh goes through the same loadData path as the first load.
            setOnRefreshListener { loadData() }
        }

        // The user-game-info stream and the game-list stream each get their own observer, both
        // built with this activity and 2.
        viewModel.getUserGameInfo().observe(this, DispatchingObserver(this, 2))
        viewModel.getGameInfos().observe(this, ListStateObserver(this, 2))

        loadData()

        val mode = if (AccountManager.getInstance().isCurrentUserId(userId)) {
            MyFragment.ProfileMode.PERSONAL
        } else {
            MyFragment.ProfileMode.VISITOR
        }
        EventLogger.logEvent(OpenGameListLog(mode))
    }

    fun loadData() {
        viewModel.apply {
            // Setting the loading state before sending makes a second call during the request skip
            // this block, so no duplicate request goes out.
            if (getUserGameInfo().value?.status != Status.LOADING) {
                getUserGameInfo().value = Resource.loading()

                // GameInfoCallback gets the view model, so the response reaches the same stream
                // observed in onCreate.
                val request = AccountExtraRequest(userId, GameInfoCallback(userId, viewModel))
                val requestDispatcher = RequestDispatcher.getInstance(appContext)
                requestDispatcher.send(request)
            }

            // Clearing gameList and resetting page to 0 restarts paging from the first page, and
            // the scroll listener increments from there.
            if (getGameInfos().value?.status != Status.LOADING) {
                gameList.clear()
                page = 0
                loadGameInfos(userId)
            }
        }
    }

    override fun onDestroy() {
        // Matches the early return in onCreate: registration only happened when userId was
        // non-empty.
        if (DataChecks.isNotEmpty(userId)) EventBus.getDefault().unregister(this)

        // The exposed items are logged as a game-list card show log with the flag true before the
        // activity is torn down.
        scrollMonitor?.let {
            EventLogger.getInstance().log(
                GameCardShowLog.gameList(
                    it.exposedItems().values.toList(), true
                )
            )
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // On resume the monitor checks the currently visible items, and on pause it flushes its
        // exposures.
        scrollMonitor?.checkVisibleItems()
    }

    override fun onPause() {
        super.onPause()
        scrollMonitor?.flushExposures()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun gameCardBindResultEvent(event: GameCardBindEvent) {
        // launchWhenResumed defers the reload, so an event that arrives while the activity is in
        // the background runs loadData once it returns to the foreground.
        if (event.success) lifecycleScope.launchWhenResumed { loadData() }
    }
}
