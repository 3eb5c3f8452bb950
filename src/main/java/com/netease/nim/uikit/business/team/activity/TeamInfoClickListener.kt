/*
 * Handles clicks for the advanced team info screen and the share-contacts screen, choosing by the
 * integer type given at construction. activity is cast to the class that type expects, so a
 * mismatch throws ClassCastException. Any type other than 0 swaps the contact search entry for a
 * focused input with the soft keyboard.
 */
package com.netease.nim.uikit.business.team.activity

import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.netease.ps.im.activity.ShareContactsActivity

class TeamInfoClickListener(@JvmField val activity: AppCompatActivity, @JvmField val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> AdvancedTeamInfoActivity.onTeamClick(activity as AdvancedTeamInfoActivity, v)
            else -> {
                val shareActivity = activity as ShareContactsActivity
                shareActivity.binding.searchEntry.visibility = View.GONE
                shareActivity.binding.searchLayout.visibility = View.VISIBLE
                // The input is made focusable and focused before showSoftInput, which opens the
                // keyboard only for a focused view.
                shareActivity.binding.searchInput.isFocusable = true
                shareActivity.binding.searchInput.isFocusableInTouchMode = true
                shareActivity.binding.searchInput.requestFocus()
                val manager = shareActivity.getSystemService("input_method") as InputMethodManager
                manager.showSoftInput(shareActivity.binding.searchInput, 0)
            }
        }
    }

}
