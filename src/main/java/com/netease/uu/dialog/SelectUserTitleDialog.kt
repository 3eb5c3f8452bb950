/*
 * Bottom sheet whose binding is inflated and set as content at construction, so callers can fill
 * its views through binding before show(); onCreate only wires the close button to dismiss().
 */
package com.netease.uu.dialog

import android.content.Context
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.netease.sj.R
import com.netease.uu.common.databinding.DialogSelectUserTitleBinding

class SelectUserTitleDialog(context: Context) :
        BottomSheetDialog(context, R.style.UUBottomDialog) {
    @JvmField
    val binding = DialogSelectUserTitleBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.close.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val defaultIndex = 0
    }

}
