/*
 * Shows a collapsible group of plugins: a header with name, status text, arrow and update tip,
 * above a RecyclerView list that animates open and shut. Plugin data comes from the shared
 * PluginListRequester's three LiveData streams and from plugin-state broadcasts. Both feed the
 * adapter and then updateState, which picks the header text and decides whether to expand or
 * collapse. Expansion changes only through the header click listener installed on the first list
 * delivery. setExpanded therefore calls performClick, queued until the first dispatchDraw if the
 * view has not drawn yet.
 */
package com.netease.uu.widget

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.IntentFilter
import android.graphics.Canvas
import android.graphics.Color
import android.os.AsyncTask
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.sj.R
import com.netease.uu.model.Plugin
import com.netease.uu.model.PluginState
import com.netease.uu.model.log.uzone.PluginUninstallSuccessLog
import com.netease.uu.model.log.uzone.UZonePluginInstallSuccessLog
import com.netease.uu.utils.UUBroadcastManager
import com.netease.uu.virtual.virtualManager

import app.common.utils.DialogUtils
import app.main.core.adapter.PluginListAdapter
import app.main.core.databinding.widget.PluginGroupBinding
import app.main.core.listener.OnPluginListExpandStateChangedListener
import app.main.core.listener.OnPluginListRequestListener
import app.main.core.log.BoostLogger
import app.main.core.log.DebugLogger2
import app.main.core.task.ResumedTask
import app.main.core.utils.AppState
import app.main.core.utils.HandlerUtils
import app.main.core.utils.InstalledApps
import app.main.core.utils.PluginListCheckTask
import app.main.core.utils.PluginListRequester
import app.main.core.utils.PluginUtils
import app.main.core.utils.ResumedTaskManager

import kotlin.math.abs

class PluginGroupView : CustomClipLinearLayout {
    companion object {
        /**
         * Replaced in full on each list delivery in setPluginList, before abandoned plugins are
         * filtered out, so it holds every delivered plugin, shown or not; being in the companion,
         * every instance writes this same list.
         */
        val sAllPlugins = ArrayList<Plugin>()
    }

    /**
     * Flipped only at the end of the click handler, after the animation has started, so it holds
     * the target state rather than the list's current height.
     */
    private var expanded = false
    private val binding: PluginGroupBinding

    private var onPluginListExpandStateChangedListener: OnPluginListExpandStateChangedListener? = null
    private var onPluginListRequestListener: OnPluginListRequestListener? = null

    fun setOnPluginListExpandStateChangedListener(listener: OnPluginListExpandStateChangedListener?) {
        onPluginListExpandStateChangedListener = listener
    }

    fun setOnPluginListRequestListener(listener: OnPluginListRequestListener?) {
        onPluginListRequestListener = listener
    }

    private var pluginListAdapter: PluginListAdapter? = null
    /**
     * Null until the first list delivery creates the adapter, and still null if no Activity could
     * be found at that time.
     */
    val currentList: List<Plugin?>? get() = pluginListAdapter?.currentList

    /**
     * Set at the end of each updateState run; the non-first-display branch uses it to collapse an
     * expanded, not-ready list only on this view's first run.
     */
    private var inited = false

    /**
     * False until the first dispatchDraw; while false, setExpanded queues its click in
     * resumedTaskManager instead of clicking.
     */
    private var drawed = false

    /**
     * Guards observe and removeObserver, so the init call and onAttachedToWindow register only
     * once and a detach unregisters only once.
     */
    private var observed = false

    private val pluginListRequester = PluginListRequester.instance

    /**
     * Reacts only to true: a failed request hides the status text and tells the request listener,
     * leaving the list as it was.
     */
    private val failedStateObserver = Observer<Boolean> {
        if (it == true) {
            setPluginsNormal()
            onPluginListRequestListener?.onStateChanged(OnPluginListRequestListener.State.FAILURE)
        }
    }
    private val loadingStateObserver = Observer<Boolean> {
        if (it == true) {
            setPluginsLoading()
            onPluginListRequestListener?.onStateChanged(OnPluginListRequestListener.State.LOADING)
        }
    }
    /**
     * Every delivered list, even an empty one, rebuilds the shown list and is reported as success.
     */
    private val requestStateObserver = Observer<List<Plugin>> {
        setPluginList(it)
        onPluginListRequestListener?.onStateChanged(OnPluginListRequestListener.State.SUCCESS)
    }

    /**
     * Holds tasks queued by setExpanded before the first draw; dispatchDraw runs and drains them
     * once.
     */
    private val resumedTaskManager = ResumedTaskManager()

    /**
     * Created on first use in observe, so the same instance is registered there and unregistered
     * in removeObserver.
     */
    private val pluginStateChangedAdapter by lazy {
        object : UUBroadcastManager.PluginStateChangedAdapter() {
            override fun onDownloadProgressUpdate(id: String, progress: Int, speedText: String, soFarBytes: Long, totalBytes: Long) {
                // Updates the first item with a matching id: a plugin in its new state moves to
                // state 4, one in an upgrade state to 11, and any other keeps its state. Only the
                // progress value is stored; visible rows are changed directly below.
                pluginListAdapter?.let { adapter ->
                    // 2. 更新 adapter 中数据的进度
                    for (i in 0 until adapter.itemCount) {
                        val plugin = adapter.getItem(i) as Plugin
                        if (plugin.id.equals(id)) {
                            if (plugin.isNewState()) {
                                plugin.state = 4
                            } else if (plugin.isUpgradeState()) {
                                plugin.state = 11
                            }
                            plugin.progress = progress
                            break
                        }
                    }
                    // 3. 更新 itemView 中的进度
                    binding.pluginList.let {
                        // Only rows currently attached to the RecyclerView are walked, and each
                        // one whose plugin id matches gets the new progress.
                        for (childPos in 0 until it.childCount) {
                            val childView = it.getChildAt(childPos)
                            val holder = it.getChildViewHolder(childView)
                            if (holder is PluginListAdapter.ViewHolder) {
                                val itemPlugin = holder.plugin
                                if (itemPlugin.id.equals(id)) {
                                    holder.binding.progressBar.setProgress(progress)
                                    // 每个 childView 需要判断一遍
                                }
                            }
                        }
                    }
                }
            }

            /**
             * Matches by APK package, not id, and changes only the first match. Going from
             * installed to state 1 is logged as an uninstall, and an abandoned plugin is then
             * dropped from the list. The header state is recomputed from the adapter's list at the
             * end.
             */
            override fun onPluginStateChange(id: String?, pluginState: PluginState) {
                pluginListAdapter?.apply {
                    val self = this@PluginGroupView
                    // A shallow copy: it holds the same Plugin objects, so the state set in the
                    // loop shows in this copy too.
                    val listCopy = ArrayList(this.currentList)
                    var removedList = ArrayList<Plugin>()
                    for (i in 0 until itemCount) {
                        val p = getItem(i) as Plugin
                        if (p.apkPackage.equals(pluginState.apkPackage)) {
                            if (p.isInstalled && pluginState.state == 1) {
                                BoostLogger.instance.send(PluginUninstallSuccessLog(p.id))
                                if (p.abandoned) {
                                    removedList.add(p)
                                }
                            }
                            p.state = pluginState.state
                            notifyItemChanged(i)
                            // Reaching state 0 deletes the plugin's downloaded APK and logs an
                            // install success.
                            if (p.state == 0) {
                                DialogUtils.deleteFile(PluginUtils.getApkPath(p))
                                BoostLogger.instance.send(UZonePluginInstallSuccessLog(p.id))
                                DebugLogger2.instance.log("APK", "插件安装成功(${p.name})")
                            }
                            break
                        }
                    }
                    updateItems(listCopy)
                    // Only an uninstalled, abandoned plugin is taken out; the shortened copy is
                    // submitted and passed to updateItems.
                    if (removedList.isNotEmpty()) {
                        listCopy.removeAll(removedList)
                        this.submitList(listCopy)
                        this.updateItems(listCopy)
                    }
                    self.updateState(this.currentList)
                }
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)

    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(context, attr, defStyleAttr)

    /**
     * Inflation must come before the binding is built, since its views are found by id among the
     * inflated children. Then observers are registered and a list request is started at once, so
     * data can arrive before the view is attached.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_plugin_group, this)
        // 缺少必需的子 View 时直接抛出异常
        fun <T : View> requireView(id: Int): T =
                findViewById<T>(id)
                        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
        binding = PluginGroupBinding(this,
                requireView<ImageView>(R.id.arrow),
                requireView<TextView>(R.id.desc),
                requireView<TextView>(R.id.name),
                requireView<RelativeLayout>(R.id.plugin_group_item),
                requireView<RecyclerView>(R.id.plugin_list),
                requireView<TextView>(R.id.update_tips)
        )
        observe()
        pluginListRequester.request(null, null)
    }

    /**
     * observeForever is not tied to a lifecycle, so these registrations last until removeObserver
     * runs on detach; a later attach registers them again.
     */
    private fun observe() {
        if (observed) {
            return
        }
        observed = true
        UUBroadcastManager.getInstance().broadcastManager
                .registerReceiver(pluginStateChangedAdapter, IntentFilter("UUBroadcastManager.ACTION_PLUGIN_STATE_CHANGED"))
        pluginListRequester.failedState.observeForever(failedStateObserver)
        pluginListRequester.loadingState.observeForever(loadingStateObserver)
        pluginListRequester.requestState.observeForever(requestStateObserver)
    }

    private fun removeObserver() {
        if (!observed) {
            return
        }
        observed = false
        UUBroadcastManager.getInstance().unregisterReceivers(pluginStateChangedAdapter)
        pluginListRequester.failedState.removeObserver(failedStateObserver)
        pluginListRequester.loadingState.removeObserver(loadingStateObserver)
        pluginListRequester.requestState.removeObserver(requestStateObserver)
    }

    /**
     * Results come back through the registered observers, not as a return value.
     */
    fun retry() {
        pluginListRequester.request(null, null)
    }

    /**
     * The first call with an Activity available builds the list, its divider, the adapter and the
     * header click listener; later calls only submit the new list and refresh the header.
     */
    private fun setPluginList(plugins: List<Plugin>) {
        DebugLogger2.instance.log("UZONE", "更新插件列表：${plugins.size}")
        sAllPlugins.apply {
            clear()
            addAll(plugins)
        }
        val showingPlugins = sAllPlugins.filter {
            // 1. 没有废弃
            // 2. 废弃了，但是还在安装（需要显示卸载按钮）
            !it.abandoned || PluginUtils.isInstalled(it)
        }
        if (pluginListAdapter == null) {
            binding.pluginList.apply {
                layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                val itemDecoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                    ContextCompat.getDrawable(context, R.drawable.u_zone_plugin_list_divider)?.let {
                        setDrawable(it)
                    }
                }
                addItemDecoration(itemDecoration)
                // The adapter needs an Activity. If the context is not one and there is no current
                // activity, nothing is built, pluginListAdapter stays null, and the next delivery
                // takes this branch again.
                val activity = if (context is Activity) {
                    context as Activity
                } else {
                    InstalledApps.getInstance().currentActivity
                }
                if (activity != null) {
                    pluginListAdapter = PluginListAdapter(activity, showingPlugins, null)

                    adapter = pluginListAdapter

                    // 第一次初始化点击
                    this@PluginGroupView.setOnClickListener(object : OnClickListener {
                        // Kept across clicks, so a new click cancels a running animation before
                        // starting another.
                        var scaleY: ValueAnimator? = null
                        override fun onClick(v: View?) {
                            var start = binding.pluginList.height
                            var end = binding.pluginList.height

                            // 特殊处理 binding.pluginList.height=0 的情况
                            pluginListAdapter?.let {
                                // Full height is item count times the per-item max height; for
                                // example, 3 items at 80 px give 240. If the list is already
                                // taller, its current height is kept as the target.
                                end = it.currentList.size * resources.getDimensionPixelSize(R.dimen.plugin_list_item_max_height)
                            }
                            if (end < start) end = start
                            val full = end

                            // 如果现在是展开的, 就收起, 否则就展开
                            if (expanded) {
                                // When collapsing, the animation runs from the list's current
                                // height down to 0.
                                start = binding.pluginList.layoutParams.height.takeIf { it >= 0 } ?: end
                            }

                            if (expanded) {
                                end = 0
                            }

                            scaleY?.cancel()
                            scaleY = ValueAnimator.ofInt(start, end).also { scale ->
                                scale.interpolator = if (expanded) {
                                    DecelerateInterpolator()
                                } else {
                                    AccelerateInterpolator()
                                }
                                scale.addUpdateListener {
                                    val value = it.animatedValue as Int
                                    binding.pluginList.layoutParams = binding.pluginList.layoutParams.apply {
                                        height = value
                                    }
                                    // Alpha is the share of the target height reached. Expanding
                                    // 0→240 at value 120 gives alpha 0.5. Collapsing 240→0 fades
                                    // from 1 to 0. The listener gets 1 − p.
                                    val p = if (full > 0) (value * 1f / full).coerceIn(0f, 1f) else 0f
                                    binding.pluginList.alpha = p
                                    onPluginListExpandStateChangedListener?.onExpandStateChanged(expanded, 1f - p)
                                }
                                scale.setTarget(binding.pluginList)
                                // Uses the platform's short animation time.
                                scale.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                                scale.start()

                                // 展开那一棍动画
                                startArrowAnim()

                                // Flipped right after start, so a click during the animation
                                // reverses from the new target.
                                expanded = !expanded
                            }
                        }
                    })
                    updateState(showingPlugins)
                }
            }
        } else {
            pluginListAdapter?.run {
                submitList(showingPlugins)
                updateItems(showingPlugins)
            }
            updateState(showingPlugins)
        }
    }

    /**
     * If currently expanded, plays the anticlockwise rotation, otherwise the clockwise one; the
     * click handler calls it before flipping expanded.
     */
    fun startArrowAnim() {
        if (expanded) {
            binding.arrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_90_degrees_anti_time))
        } else {
            binding.arrow.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_90_degrees_in_time))
        }
    }

    /**
     * Only the first draw runs each queued task through HandlerUtils and removes it, so expansions
     * asked for before the view was drawn happen after it; later draws skip this.
     */
    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        if (!drawed) {
            drawed = true
            val iterator = resumedTaskManager.tasks.iterator()
            while (iterator.hasNext()) {
                HandlerUtils.runTask(iterator.next())
                iterator.remove()
            }
        }
    }

    /**
     * updateState hides this tip again at the start of each run.
     */
    private fun setUpgradable() {
        binding.updateTips.visibility = View.VISIBLE
    }

    /**
     * Used for the all-normal case and on request failure; it only hides the status text.
     */
    private fun setPluginsNormal() {
        binding.desc.visibility = View.GONE
    }

    private fun setPluginsReady() {
        binding.apply {
            desc.visibility = View.VISIBLE
            desc.setText(R.string.u_zone_plugins_state_ready_to_start_game)
            desc.setTextColor(Color.parseColor("#FF00D2C4"))
        }
    }

    private fun setPluginsDownloadingOrUpdating() {
        binding.apply {
            desc.visibility = View.VISIBLE
            desc.setText(R.string.u_zone_plugins_state_downloading_or_installing_plugin)
            desc.setTextColor(Color.parseColor("#9940424D"))
        }
    }

    private fun setPluginsLoading() {
        binding.apply {
            desc.visibility = View.VISIBLE
            desc.setText(R.string.checking_update)
            desc.setTextColor(Color.parseColor("#9940424D"))
        }
    }

    /**
     * Counts plugins by state: 0 is ready; 1, 2 and 6 are normal; other values in 3..7 are
     * downloading; 10..14 are upgrading; 8 and 9 are upgradable. 6 is caught by the normal branch
     * first, and values outside these ranges count nowhere.
     */
    private fun updateState(plugins: List<Plugin>?) {
        plugins?.apply {
            var ready = 0
            var normal = 0
            val readyPlugins = ArrayList<String>()
            var downloadingOrUpdating = false
            var upgradable = false
            var upgrading = false
            plugins.forEach { plugin ->
                if (plugin.state == 0) {
                    readyPlugins.add(plugin.apkPackage)
                    ready++
                } else if (plugin.state == 1 || plugin.state == 2 || plugin.state == 6) {
                    normal++
                } else if (plugin.state in 3..7) {
                    downloadingOrUpdating = true
                } else if (plugin.state in 10..14) {
                    upgrading = true
                } else if (plugin.state == 8 || plugin.state == 9) {
                    upgradable = true
                }
            }

            // Both header markers are hidden first, so only the cases set below show.
            binding.updateTips.visibility = View.GONE
            binding.desc.visibility = View.GONE

            // 32 位插件未就绪且虚拟环境中装有 Play 商店时为 false
            val isGMSPluginInstalled = readyPlugins.contains("com.netease.uu.plugin.arm32") || !virtualManager.isAppInstalled("com.android.vending")

            var allReady = false
            // Also true for an empty list, where 0 equals size: the text says ready and the list
            // collapses.
            if (ready == plugins.size) {
                setPluginsReady()
                setExpanded(false)
                allReady = true
            } else {
                // Otherwise the group still counts as ready when every package from the setup
                // response is ready, or all five fixed names if there is no response, and the
                // check above also holds.
                val gmsPackages = ArrayList<String>()
                val setupResponse = AppState.getSetupResponse()
                if (setupResponse != null) {
                    gmsPackages.addAll(setupResponse.gmsPackages)
                } else {
                    gmsPackages.apply {
                        add("com.android.vending")
                        add("com.google.android.gms")
                        add("com.google.android.gsf")
                        add("com.google.android.play.games")
                        add("com.google.android.gsf.login")
                    }
                }
                if (readyPlugins.containsAll(gmsPackages) && isGMSPluginInstalled) {
                    setPluginsReady()
                    setExpanded(false)
                    allReady = true
                } else {
                    if (normal == plugins.size) {
                        setPluginsNormal()
                    }
                }
            }

            // Applied after the ready text, so a download or upgrade in progress replaces it.
            if (upgrading || downloadingOrUpdating) {
                setPluginsDownloadingOrUpdating()
            }
            if (upgradable) {
                setUpgradable()
            }

            // The preference flag marks the first display ever. It is set here, and a group that
            // is not ready opens on that display. On later displays, a not-ready group that is
            // expanded collapses, but only on this view's first run.
            if (!AppState.getPreferences().getBoolean("plugin_group_display_state", false)) {
                AppState.getPreferences().edit().putBoolean("plugin_group_display_state", true).apply()
                // 如果插件没有准备好，列表默认展开
                if (!allReady) {
                    setExpanded(true)
                }
            } else {
                // 非首次显示的逻辑
                if (!inited && !allReady && expanded) {
                    setExpanded(false)
                }
            }
            inited = true
        }
    }

    /**
     * Works only through performClick, which runs the header listener set in setPluginList. The
     * request is dropped when it matches the current state. Before the first draw, the click is
     * queued and run from dispatchDraw.
     */
    fun setExpanded(flag: Boolean) {
        if (flag == expanded) {
            return
        }
        if (drawed) {
            performClick()
        } else {
            resumedTaskManager.add(object : ResumedTask("plugin_list_expand") {
                override fun run() {
                    performClick()
                }
            })
        }
    }

    fun isExpanded(): Boolean {
        return expanded
    }


    /**
     * Registers again after a detach. If the adapter exists, its current list is checked by a
     * PluginListCheckTask, given the requester, on AsyncTask's serial executor.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        observe()
        pluginListAdapter?.let {
            val list = it.currentList
            if (list != null) {
                PluginListCheckTask(list, pluginListRequester).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR)
            }
        }
    }

    /**
     * The observers and receiver refer to this view, so unregistering here stops updates and keeps
     * the shared requester from holding the view while it is off screen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeObserver()
    }
}
