/*
 * Shows a bottom sheet in which the user picks one of their own zones, reorders or removes them,
 * and adds recommended ones. onViewCreated builds one three-column grid of four concatenated
 * adapters, observes the view model's LiveData and starts the first fetch. Loaded lists are copied
 * into currentList and recommendedList and then submitted to the adapters. Closing by any route,
 * whether the close button, cancelling or selecting a zone, goes through dismiss. dismiss compares
 * currentList with viewModel.myZones and posts either the list or null to resultLiveData. The
 * observer of that LiveData then calls the stored callback with selectId and closes the sheet
 * through super.dismiss.
 */
package com.netease.uu.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.chat.ObserverRouter
import app.dialog.AddZoneToListLambda
import app.dialog.EnterEditModeLambda
import app.dialog.RemoveZoneFromMyListLambda
import app.dialog.ZonePreferenceDoneAction
import com.netease.sj.R
import com.netease.uu.adapter.ZonePreferenceAdapter
import com.netease.uu.adapter.ZonePreferenceHeaderAdapter
import com.netease.uu.common.databinding.DialogZonePreferenceBinding
import com.netease.uu.community.model.ZoneInfo
import com.netease.uu.database.LoadState
import com.netease.uu.community.viewmodel.ZonePreferenceViewModel as ZoneViewModel
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.SelfDefaultItemAnimator

class ZonePreferenceDialogFragment : BottomSheetDialogFragment() {
    lateinit var binding: DialogZonePreferenceBinding
    lateinit var viewModel: ZoneViewModel

    lateinit var recommendZoneAdapter: ZonePreferenceAdapter
    lateinit var myZoneAdapter: ZonePreferenceAdapter

    /**
     * Set on the first onResume; every later resume swaps the window's animation style.
     */
    private var hasResumed = false
    /**
     * Computed in onCreateDialog and reused in onViewCreated as the content height.
     */
    private var peekHeight = 0

    // default select id
    @JvmField
    var selectId: String? = null
    /**
     * Held only by this instance: set by showDialog and invoked with selectId and either the
     * changed list or null.
     */
    private var selectionCallback: ((String?, List<ZoneInfo>?) -> Unit)? = null

    /**
     * Own zones in display order. The same instance goes to the drag callback, which reorders it
     * in place, and dismiss reads it to detect changes.
     */
    val currentList by lazy { ArrayList<ZoneInfo>() }
    val recommendedList by lazy { ArrayList<ZoneInfo>() }
    @JvmField var itemTouchHelper: RecycleItemTouchHelperCallback? = null

    /**
     * Does not close at once: it posts to resultLiveData, whose observer invokes the callback and
     * calls super.dismiss. Example: myZones [a, b] against currentList [b, a] has equal sizes, but
     * the ids at index 0 differ, so the list is posted; [a, b] against [a, b] posts null.
     */
    override fun dismiss() {
        val zones = currentList
        // a single item without id is only a placeholder
        if (zones.size == 1 && zones[0].getId().isEmpty()) {
            // This mutates currentList itself, so the placeholder is also absent from the list
            // passed on.
            zones.removeLast()
        }
        // A null myZones counts as size 0, so an empty currentList against null counts as
        // unchanged.
        var changed = zones.size != (viewModel.myZones?.size ?: 0)
        if (!changed && viewModel.myZones != null) {
            for ((index, info) in zones.withIndex()) {
                if (viewModel.myZones?.getOrNull(index)?.getId() != info.getId()) {
                    changed = true
                    break
                }
            }
        }
        // null tells the observer that nothing changed
        viewModel.resultLiveData.value = if (changed) zones else null
    }

    /**
     * The callback is kept in a field rather than in the arguments Bundle, so it must be passed
     * here before show.
     */
    fun showDialog(manager: FragmentManager, selectionCallback: (String?, List<ZoneInfo>?) -> Unit) {
        this.selectionCallback = selectionCallback
        show(manager, "ZonePreferenceDialogFragment")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            isCancelable = true
            // For example, a screen 2400 px tall gives 2400 × 0.8 = 1920 px.
            peekHeight = (dialog.context.resources.displayMetrics.heightPixels * DIALOG_HEIGHT_RATIO).toInt()
            val behavior: BottomSheetBehavior<FrameLayout> = dialog.behavior
            behavior.peekHeight = peekHeight
            // With dragging off and the state expanded, the sheet opens fully and can't be pulled
            // down, so closing goes through the close button or cancel.
            behavior.setDraggable(false)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            dialog.window?.setDimAmount(0.3f)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogZonePreferenceBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The first resume keeps the theme's enter animation; from the second resume on, the window
     * uses the dismiss animation style.
     */
    override fun onResume() {
        if (hasResumed) {
            dialog?.window?.setWindowAnimations(R.style.ZonePreferenceDialogDismissAnimation)
        } else {
            hasResumed = true
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (activity == null) {
            // no host activity to show the dialog in
            dismiss()
            return
        }
        viewModel = ViewModelProvider(this).get(ZoneViewModel::class.java)
        // This overwrites the field even when the argument is absent, leaving it null.
        selectId = arguments?.getString("select_id")

        binding.ivClose.setClickHandler { dismiss() }
        // peekHeight is already set here, because DialogFragment creates the dialog before
        // onCreateView inflates the view.
        binding.clContainer.layoutParams.height = peekHeight
        val recyclerView = binding.rvZone
        // Edit shows each own zone's remove button and allows dragging; Done goes back to selecting.
        @Suppress("UNCHECKED_CAST")
        val headerAdapter1 = ZonePreferenceHeaderAdapter(
            onEditClick = EnterEditModeLambda(this) as () -> Unit,
            onDoneClick = ZonePreferenceDoneAction(this)
        )
        // Picking an own zone records its id and closes through dismiss, so the selection and any
        // reordering are delivered together.
        myZoneAdapter = ZonePreferenceAdapter(
            1,
            onSelectListener = { zone ->
                selectId = zone.getId()
                dismiss()
            },
            onRemoveListener = RemoveZoneFromMyListLambda(this) as (ZoneInfo) -> Unit
        )

        val headerAdapter2 = ZonePreferenceHeaderAdapter()
        recommendZoneAdapter =
            ZonePreferenceAdapter(
                2,
                onAddListener = AddZoneToListLambda(this) as (ZoneInfo) -> Unit,
            )
        val layoutManager = GridLayoutManager(recyclerView.context, 3)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Position 0 is the first header and myZoneAdapter.itemCount + 1 is the second
                // header; both span all 3 columns, while each zone takes 1. With 4 own zones, the
                // headers sit at 0 and 5.
                return if (position == 0 || position == myZoneAdapter.itemCount + 1) {
                    3
                } else {
                    1
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        val defaultItemAnimator = SelfDefaultItemAnimator()
        defaultItemAnimator.setRemoveInterpolator(AccelerateDecelerateInterpolator())
        defaultItemAnimator.setAddInterpolator(AccelerateDecelerateInterpolator())
        defaultItemAnimator.setRemoveDuration(100L)
        defaultItemAnimator.setAddDuration(100L)
        recyclerView.itemAnimator = defaultItemAnimator
        // Isolated view types keep each adapter's types apart, so view holders are never shared
        // across the four adapters.
        val config = ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()
        recyclerView.adapter = ConcatAdapter(
            config,
            headerAdapter1,
            myZoneAdapter,
            headerAdapter2,
            recommendZoneAdapter
        )

        // Given the currentList instance, so a drag reorder is exactly what dismiss later
        // compares.
        val itemTouchCallback = RecycleItemTouchHelperCallback(myZoneAdapter, currentList)
        this.itemTouchHelper = itemTouchCallback
        val helper = ItemTouchHelper(itemTouchCallback)
        helper.attachToRecyclerView(recyclerView)

        // Retry repeats the initial fetch with the same arguments.
        binding.loadingFail.tvRetry.setClickHandler { viewModel.fetchZones(true, selectId) }

        // the preference result closes the dialog
        viewModel.resultLiveData.observe(this) { list ->
            selectionCallback?.invoke(selectId, list)
            super.dismiss()
        }
        // The lists as loaded, or as the add and remove actions left them (then the same lists).
        viewModel.statusLiveData.observe(this) { resource ->
            val myZones = resource.data?.zones.orEmpty().toList()
            val recommendZones = resource.data?.extraZones.orEmpty().toList()
            // Refilled in place rather than replaced, because the drag callback holds this same
            // instance.
            currentList.clear()
            currentList.addAll(myZones)
            // A copy is submitted because ListAdapter ignores a submit of the instance it already
            // holds, and later in-place edits to currentList must not change the adapter's list.
            myZoneAdapter.submitList(currentList.toList())
            recommendedList.clear()
            recommendedList.addAll(recommendZones)
            recommendZoneAdapter.submitList(recommendedList.toList())
        }
        // true while the own list holds only the "not added yet" placeholder: nothing to edit
        viewModel.flagLiveData.observe(this, ObserverRouter(this, 4))
        viewModel.loadStateLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                LoadState.LOADING -> {
                    binding.loadingFail.root.isVisible = false
                    binding.loading.root.isVisible = true
                }
                LoadState.SUCCESS -> {
                    binding.loadingFail.root.isVisible = false
                    binding.loading.root.isVisible = false
                }
                LoadState.EMPTY -> {
                    binding.loadingFail.root.isVisible = false
                    binding.loading.root.isVisible = false
                }
                LoadState.FAILED -> {
                    // A failed load shows the retry view only when no own zones are displayed;
                    // otherwise the existing list stays visible.
                    binding.loadingFail.root.isVisible = myZoneAdapter.currentList.isEmpty()
                    binding.loading.root.isVisible = false
                }
                else -> {}
            }
        }

        viewModel.fetchZones(true, selectId)
    }

    override fun getTheme(): Int {
        return R.style.SlideBottomDialog
    }

    /**
     * Cancelling also routes through the custom dismiss, so it delivers the result as well.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    /**
     * Lets the user drag own zones within the grid; swiping is off.
     */
    class RecycleItemTouchHelperCallback(
        private val adapter: ListAdapter<ZoneInfo, RecyclerView.ViewHolder>,
        private val zones: ArrayList<ZoneInfo>
    ) : ItemTouchHelper.Callback() {
        /**
         * Starts false, so nothing can be dragged until this is set on the instance kept in
         * itemTouchHelper.
         */
        @JvmField var dragEnabled: Boolean = false

        override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
            // Absolute positions 1 to currentList.size are the own zones after the first header.
            // With 3 own zones, positions 1–3 can move, but 0, the second header at 4 and
            // recommended items cannot. All four directions are allowed because the grid has
            // columns.
            if (dragEnabled && viewHolder.absoluteAdapterPosition > 0 && viewHolder.absoluteAdapterPosition <= adapter.currentList.size) {
                val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            } else {
                val dragFlags = 0
                val swipeFlags = 0
                return makeMovementFlags(dragFlags, swipeFlags)
            }
        }

        override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
            // Positions within the own-zone adapter, counted from 0, unlike the absolute positions
            // above.
            val fromPosition = viewHolder.bindingAdapterPosition
            val toPosition = target.bindingAdapterPosition
            if (target.bindingAdapter === adapter && fromPosition < zones.size && toPosition < zones.size && fromPosition != toPosition) {
                // Example: [a, b, c] moved from 0 to 2 removes a, leaving [b, c], then inserts it
                // at 2, giving [b, c, a].
                zones.add(toPosition, zones.removeAt(fromPosition))
                adapter.submitList(zones.toList())
            }
            // Returns true even when nothing moved.
            return true
        }

        /**
         * With swipe flags 0, this is never invoked.
         */
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        }
    }

    /** Hands the saved preference to the caller and closes the dialog without saving again. */
    private fun onResult(list: List<ZoneInfo>?) {
        selectionCallback?.invoke(selectId, list)
        super.dismiss()
    }

    companion object {
        /**
         * Share of the screen height used for the sheet's peek height and content height.
         */
        private const val DIALOG_HEIGHT_RATIO = 0.8

        /** The result observer's step (LiveDataObserver): see onResult. */
        @JvmStatic
        fun deliverResult(dialog: ZonePreferenceDialogFragment, list: List<ZoneInfo>?) = dialog.onResult(list)
    }
}
