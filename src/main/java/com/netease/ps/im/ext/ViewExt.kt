/*
 * Holds Android view helpers: paging adapters built from fixed fragment lists, a page-selected
 * callback, theme color lookup, a keyboard search action and click listeners.
 */
package com.netease.ps.im.ext

import android.content.Context
import android.os.Parcelable
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.netease.ps.framework.view.OnViewClickListener

fun ViewPager.doSelected(selected:(Int)-> Unit){
    addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            selected(position)
        }

    })
}

/**
 * Resolves a theme attribute to a color and returns 0xFFFAFAFA when the attribute doesn't resolve
 * to one. The TypedArray is recycled before the color is returned.
 */
fun Context.getThemeColor(attr: Int): Int {
    val typedArray = theme.obtainStyledAttributes(intArrayOf(attr))
    val defaultColor = 0xFFFAFAFA.toInt()
    val color = typedArray.getColor(0, defaultColor)
    typedArray.recycle()
    return color
}

fun ViewPager2.initFragment(fragment: Fragment,fragments: List<Fragment>) :ViewPager2{
    adapter = object :FragmentStateAdapter(fragment){
        override fun createFragment(position: Int): Fragment {
            return fragments[position]
        }

        override fun getItemCount(): Int {
           return fragments.size
        }
    }
    return this
}

fun ViewPager.initFragment(manager: FragmentManager, fragments: List<Fragment>) : ViewPager{
    // Only the current page's fragment is resumed, and saveState returns null, so the adapter
    // keeps no saved page state.
    adapter = object : FragmentStatePagerAdapter(manager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun saveState(): Parcelable? = null
        override fun getCount(): Int = fragments.size
        override fun getItem(position: Int): Fragment = fragments[position]
    }
    return this
}

/**
 * Returns true only for the search action, which consumes the event. Other editor actions return
 * false and fall through to default handling.
 */
fun EditText.keyBoardSearch(onClick: () -> Unit) {
    this.setOnEditorActionListener { _, actionId, _ ->
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            onClick()
            true
        } else false
    }
}

fun View.onClick(clickListener: (View?) -> Unit) {
    this.setOnClickListener(object : OnViewClickListener() {
        override fun onViewClick(v: View?) {
            clickListener(v)
        }
    })
}

/**
 * Drops a click that comes less than interval ms after the last accepted one. For example, with
 * interval 400, a click at 1000 is accepted, one at 1300 is ignored, and one at 1400 is accepted.
 * Because lastTime is one top-level variable, a click on any view using this helper blocks the
 * others for the interval.
 */
fun View.clickNoRepeat(interval: Long = 400, onClick: (View) -> Unit) {
    setOnClickListener {
        val currentTime = System.currentTimeMillis()
        if (!(lastTime != 0L && currentTime - lastTime < interval)) {
            lastTime = currentTime
            onClick(it)
        }
    }
}

/**
 * Zero means no click has been accepted yet, so the first click always passes.
 */
var lastTime = 0L

fun setNoRepeatClick(
    views: Array<View>,
    interval: Long = 400,
    onClick: (View) -> Unit
) {
    views.forEach {
        it.clickNoRepeat(interval, onClick)
    }
}
