/*
 * Shows a bottom sheet that lists the configured group sizes as radio buttons and reports the
 * chosen size on confirm. Each button gets a GroupSizeListener built with this dialog and its
 * size. The confirm button passes selectedSize to onSelectConfirmClick and then dismisses the
 * sheet.
 */
package com.netease.ps.im.dialog

import android.content.Context
import android.view.View
import android.widget.RadioButton
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.ps.im.databinding.DialogImGroupSizeSelectBinding
import com.netease.sj.R
import app.dialog2.GroupSizeListener
import app.image.AppPrefs
import app.image.getStringFormatted
import listener.ViewClickListener
import util.DialogUtil

internal class IMGroupSizeSelectDialog(context: Context, selectedSize: Int) :
    BottomSheetDialog(context, R.style.UUBottomDialog) {

    private val binding = DialogImGroupSizeSelectBinding.inflate(layoutInflater)
    var selectedSize = selectedSize

    init {
        setContentView(binding.root)
        // When there is no config, or its size list is null, no buttons are added.
        AppPrefs.getAppConfig()?.guildMembersCountSupport.apply {
            this?.forEach { size ->
                val view = layoutInflater.inflate(
                    R.layout.item_group_size,
                    binding.radioGroupSize, false
                )
                binding.radioGroupSize.addView(view)

                // The item layout's root must be a RadioButton, or this cast throws.
                val radioButton = (view as RadioButton).apply {
                    text = String.format(getStringFormatted(R.string.group_size_des, size))
                    setOnCheckedChangeListener(GroupSizeListener(this@IMGroupSizeSelectDialog, size))
                }
                // The checked state is set after the listener is attached, so the listener also
                // sees the initial check; with sizes 50, 100 and 200 and a selectedSize of 100,
                // only the second button is checked.
                radioButton.isChecked = size == selectedSize
            }
        }
        binding.buttonConfirm.setOnClickListener(object : ViewClickListener() {
            override fun onViewClick(v: View) {
                onSelectConfirmClick.invoke(this@IMGroupSizeSelectDialog.selectedSize)
                this@IMGroupSizeSelectDialog.dismiss()
            }
        })
    }

    override fun dismiss() {
        // Only dismiss while the dialog's host is still usable
        if (DialogUtil.isActivityValid(this)) {
            super.dismiss()
        }
    }

    override fun show() {
        // This uses the same guard as dismiss; when the guard fails, show does nothing.
        if (DialogUtil.isActivityValid(this)) {
            super.show()
        }
    }

    /**
     * Confirm reads this property, so tapping confirm before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onSelectConfirmClick: (Int) -> Unit

    companion object {
        const val NO_SELECTION = 0
    }
}
