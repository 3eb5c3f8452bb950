/*
 * Lets the user pick a vote duration from seven fixed options in a bottom sheet that opens
 * expanded and cannot be dragged. A caller starts it with showDialog, which stores the callback in
 * onDurationSelected before showing. onViewCreated builds the option list, marks the entry
 * matching the ARG_SELECTED_DURATION argument as selected, and hands it to VoteDurationAdapter
 * together with a VoteDurationSelectAction for this fragment. The close icon goes through
 * VoteDurationDismissAction, and a cancel dismisses the fragment. onCreateDialog runs before
 * onCreateView, so the sheet's behavior is set before the binding exists.
 */
package com.netease.uu.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.netease.sj.R
import com.netease.uu.adapter.VoteDurationAdapter
import com.netease.uu.common.databinding.DialogVoteDurationBinding
import com.netease.uu.model.VoteDuration
import com.netease.uu.utils.setClickHandler
import com.netease.uu.widget.TagLinearLayoutManager
import app.dialog.VoteDurationDismissAction
import app.dialog.VoteDurationSelectAction
import util.DensityUtils

class VoteDurationDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; onViewCreated depends on it already being set.
     */
    lateinit var binding: DialogVoteDurationBinding
    /**
     * Filled by showDialog; it stays null if the fragment is shown with a plain show() call.
     */
    var onDurationSelected: ((VoteDuration) -> Unit)? = null
    /**
     * Computed in onCreateDialog as 80% of the screen height, then copied onto the sheet's
     * behavior.
     */
    private var peekHeight: Int = 0
    /**
     * Lets onResume tell the first resume apart from later ones.
     */
    private var hasResumed = false


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (dialog as? BottomSheetDialog)?.run {
            isCancelable = true
            val context: Context = this.context
            // A 2400px tall screen, for example, gives a peek height of 1920px.
            peekHeight = (context.resources.displayMetrics.heightPixels * 0.8).toInt()
            behavior.apply {
                peekHeight = this@VoteDurationDialogFragment.peekHeight
                isDraggable = false
                // Opening expanded with dragging off keeps the sheet fully open for as long as it
                // is shown.
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogVoteDurationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        // The first resume only sets the flag, so the theme's window animations apply to the
        // opening; from the second resume on the window uses ZonePreferenceDialogDismissAnimation.
        if (hasResumed) {
            dialog?.window?.setWindowAnimations(R.style.ZonePreferenceDialogDismissAnimation)
        } else {
            hasResumed = true
        }
        super.onResume()
    }

    companion object {
        /**
         * Key for a Long in milliseconds, compared against each option's value to choose the
         * preselected one.
         */
        const val ARG_SELECTED_DURATION = "arg_selected_duration"
    }

    /**
     * Theme used for the dialog that super.onCreateDialog builds.
     */
    override fun getTheme(): Int {
        return R.style.SlideBottomDialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without an attached activity the sheet closes at once and none of the views are wired.
        if (activity == null) {
            dismiss()
            return
        }
        binding.ivClose.setClickHandler(VoteDurationDismissAction(this))
        with(binding.rvDuration) {
            layoutManager = TagLinearLayoutManager(
                context,
                2
            )
            adapter = VoteDurationAdapter(
                context,
                ArrayList<VoteDuration>().apply {
                    // Width for four options per row: screen width minus 24dp and four 8dp gaps,
                    // divided by 4; at 1080px wide and density 3.0 that is (1080 - 72 - 96) / 4 =
                    // 228px.
                    val longWidth =
                        (this@VoteDurationDialogFragment.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(
                            this@VoteDurationDialogFragment.context,
                            24f
                        ) - DensityUtils.dpToPx(
                            this@VoteDurationDialogFragment.context,
                            8f
                        ) * 4) / 4
                    // Same formula with three gaps and three per row: (1080 - 72 - 72) / 3 =
                    // 312px, so the last three options are wider than the first four.
                    val shortWidth =
                        (this@VoteDurationDialogFragment.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(
                            this@VoteDurationDialogFragment.context,
                            24f
                        ) - DensityUtils.dpToPx(
                            this@VoteDurationDialogFragment.context,
                            8f
                        ) * 3) / 3
                    // Values are milliseconds: 86,400,000 is one day (24 × 60 × 60 × 1000), and
                    // the later options are 2, 3, 5, 7, 15 and 30 times that, in label order.
                    add(
                        0,
                        VoteDuration(
                            false,
                            getString(R.string.vote_one_day),
                            86400000L,
                            longWidth
                        )
                    )
                    add(
                        1,
                        VoteDuration(
                            false,
                            getString(R.string.vote_two_day),
                            172800000L,
                            longWidth
                        )
                    )
                    add(
                        2,
                        VoteDuration(
                            false,
                            getString(R.string.vote_three_day),
                            259200000L,
                            longWidth
                        )
                    )
                    add(
                        3,
                        VoteDuration(
                            false,
                            getString(R.string.vote_five_day),
                            432000000L,
                            longWidth
                        )
                    )
                    add(
                        4,
                        VoteDuration(
                            false,
                            getString(R.string.vote_seven_day),
                            604800000L,
                            shortWidth
                        )
                    )
                    add(
                        5,
                        VoteDuration(
                            false,
                            getString(R.string.vote_half_month),
                            1296000000L,
                            shortWidth
                        )
                    )
                    add(
                        6,
                        VoteDuration(
                            false,
                            getString(R.string.vote_one_month),
                            2592000000L,
                            shortWidth
                        )
                    )
                }.apply {
                    // Marks every option whose value equals the requested duration. With no
                    // arguments at all, the seven-day value 604,800,000 is used. When arguments
                    // exist but lack the key, getLong returns 0, which matches no option.
                    forEach {
                        if (it.value == (arguments?.getLong(ARG_SELECTED_DURATION)
                                ?: 604800000L)
                        ) {
                            it.selected = true
                        }
                    }
                },
                VoteDurationSelectAction(this@VoteDurationDialogFragment)
            )
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        // A back press or outside touch ends in dismiss() on the fragment, not just the dialog
        // closing.
        dismiss()
    }

    fun showDialog(fragmentManager: FragmentManager, callback: (VoteDuration) -> Unit) {
        // The callback is stored before show, so it is in place by the time an option can be
        // picked; the class name serves as the fragment tag.
        onDurationSelected = callback
        show(fragmentManager, "VoteDurationDialogFragment")
    }
}
