/*
 * A popup menu with create-group, join-group and contacts entries. The caller supplies each
 * entry's click listener. Before closing, the popup forwards the click to that listener.
 */
package com.netease.ps.im.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams
import com.netease.ps.im.databinding.PopupImMenuBinding

class IMMenuPopup(
    mContext: Context,
    private val createGroupClick: View.OnClickListener,
    private val joinGroupClick: View.OnClickListener,
    private val contactsClick: View.OnClickListener
) :
    RelativePopupWindow() {
    init {
        // The view is inflated with no parent, so the popup's WRAP_CONTENT width and height decide
        // its size.
        val binding = PopupImMenuBinding.inflate(LayoutInflater.from(mContext),null,false)
        contentView = binding.root
        elevation = 15f
        width = LayoutParams.WRAP_CONTENT
        height = LayoutParams.WRAP_CONTENT
        isFocusable = true
        // Together with focusable, this lets a touch outside the popup close it.
        isOutsideTouchable = true
        // Each entry runs its callback first and then dismisses the popup.
        binding.createGroup.setOnClickListener {
            createGroupClick.onClick(it)
            dismiss()
        }
        binding.joinGroup.setOnClickListener {
            joinGroupClick.onClick(it)
            dismiss()
        }
        binding.contacts.setOnClickListener {
            contactsClick.onClick(it)
            dismiss()
        }
    }

}
