/*
 * A FrameLayout tab title that hosts an inflated ItemSjTabBinding and restyles its title when the
 * tab selection callbacks fire. setContentView must run first. Until then binding is null, so
 * styling and setters do nothing and the geometry getters fall back to defaults. The getters
 * expose the title's content and outer edges. A badge shows unread-style counts capped at "99+".
 */
package com.netease.uu.utils.tab

import android.content.Context
import android.graphics.Typeface
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.netease.uu.common.databinding.ItemSjTabBinding
import indicator.TabSelectionCallback

class CommonPagerTitleView(context: Context) : FrameLayout(context), TabSelectionCallback {

    var binding: ItemSjTabBinding? = null

    /**
     * Selection switches the title to its own selectedColor and the bold default typeface;
     * onDeselected restores normalColor and normal weight.
     */
    override fun onSelected() {
        binding?.tabTitle?.let { titleView ->
            titleView.setTextColor(titleView.selectedColor)
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
    }

    override fun onDeselected() {
        binding?.tabTitle?.let { titleView ->
            titleView.setTextColor(titleView.normalColor)
            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    override fun onLeaveFinished() {
    }

    /**
     * Without a binding the getContent* getters fall back to this view's own edges, while the
     * getTitle* getters below return 0.
     */
    fun getContentBottom(): Int {
        binding?.tabTitle?.let { return it.contentBottom }
        return bottom
    }

    fun getContentLeft(): Int {
        binding?.tabTitle?.let { return it.contentLeft }
        return left
    }

    fun getContentRight(): Int {
        binding?.tabTitle?.let { return it.contentRight }
        return right
    }

    fun getContentTop(): Int {
        binding?.tabTitle?.let { return it.contentTop }
        return top
    }

    fun getTitleBottom(): Int {
        binding?.tabTitle?.let { return it.bottom }
        return 0
    }

    fun getTitleContentBottom(): Int {
        binding?.tabTitle?.let { return it.contentBottom }
        return 0
    }

    fun getTitleContentLeft(): Int {
        binding?.tabTitle?.let { return it.contentLeft }
        return 0
    }

    fun getTitleContentRight(): Int {
        binding?.tabTitle?.let { return it.contentRight }
        return 0
    }

    fun getTitleContentTop(): Int {
        binding?.tabTitle?.let { return it.contentTop }
        return 0
    }

    fun getTitleLeft(): Int {
        binding?.tabTitle?.let { return it.left }
        return 0
    }

    fun getTitleRight(): Int {
        binding?.tabTitle?.let { return it.right }
        return 0
    }

    fun getTitleTop(): Int {
        binding?.tabTitle?.let { return it.top }
        return 0
    }

    fun setTitle(title: String) {
        binding?.tabTitle?.text = title
    }

    fun setTitleFontSize(size: Float) {
        binding?.tabTitle?.textSize = size
    }

    /**
     * Stores the binding that every other method reads and attaches its root as this view's child.
     */
    fun setContentView(view: ItemSjTabBinding) {
        binding = view
        addView(view.root)
    }

    /**
     * Zero or negative hides the badge and leaves its old text untouched; for example 5 shows "5"
     * and 150 shows "99+".
     */
    fun setRedPointNum(num: Int) {
        binding?.badge?.isVisible = num > 0
        if (num > 0) {
            binding?.badge?.text = if (num > 99) "99+" else num.toString()
        }
    }
}
