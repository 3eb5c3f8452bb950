/*
 * Full-width level-up notice on a transparent window, so only the layout's own background shows.
 * The secondary constructor copies title and text from a UserUpgradeCheckResponse. show() does
 * nothing while DialogUtil.isActivityValid(this) is false.
 */
package com.netease.uu.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDialog
import com.netease.sj.R
import com.netease.uu.common.databinding.DialogUserLevelUpBinding
import com.netease.uu.model.response.UserUpgradeCheckResponse
import util.DialogUtil

class UserLevelUpDialog(context: Context) : AppCompatDialog(context) {
    @JvmField val binding = DialogUserLevelUpBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)
        // Neither back press nor an outside touch closes it, so it stays until something calls
        // dismiss().
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /** Fills the title and text from a level-up check reply; a null one keeps the layout's text. */
    constructor(context: Context, response: UserUpgradeCheckResponse) : this(context) {
        response.title?.let { binding.titleText.text = it }
        response.desc?.let { binding.messageText.text = it }
    }

    override fun show() {
        if (DialogUtil.isActivityValid(this)) {
            super.show()
        }
    }
}
