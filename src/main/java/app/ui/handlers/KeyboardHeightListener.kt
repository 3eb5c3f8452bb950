/*
 * Watches global layouts to tell the soft keyboard opening or closing from changes in the window's
 * visible height, then resizes the vote editor's root layout and toggles its title label to match.
 * The caller-owned lastHeight holds the last height acted on, so it persists across callbacks;
 * visibleRect is reused each time.
 */
package app.ui.handlers

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.netease.uu.utils.StatusBarUtils
import com.netease.uu.activity.VoteEditActivity
import kotlin.jvm.internal.Ref
import util.DataChecks
import keyboard.KeyboardUtils

class KeyboardHeightListener(private val rootView: View, private val visibleRect: Rect, private val lastHeight: Ref.IntRef, private val activity: VoteEditActivity) :
	ViewTreeObserver.OnGlobalLayoutListener {

	override fun onGlobalLayout() {
		this.rootView.getWindowVisibleDisplayFrame(this.visibleRect)
		val currentHeight = this@KeyboardHeightListener.visibleRect.height()
		var layoutParams: ViewGroup.LayoutParams
		// Zero means no baseline yet, so the first layout only records the height.
		if (this@KeyboardHeightListener.lastHeight.element == 0) {
			this@KeyboardHeightListener.lastHeight.element = currentHeight
		} else {
			val heightDiff = this@KeyboardHeightListener.lastHeight.element - currentHeight
			// Shifts of 200 px or less leave the baseline alone. E.g. baseline 2000, keyboard open
			// at 1200: diff 800, shown branch; closing back to 2000 gives -800, hidden branch.
			if (heightDiff > 200) {
				layoutParams = this@KeyboardHeightListener.activity.binding.rootLayout.layoutParams
				layoutParams.height = this@KeyboardHeightListener.activity.resources.displayMetrics.heightPixels - KeyboardUtils.getNavigationBarHeight(
					this@KeyboardHeightListener.activity
				)
				this@KeyboardHeightListener.activity.binding.rootLayout.layoutParams = layoutParams
				// INVISIBLE, not GONE, so confirm keeps its space.
				this@KeyboardHeightListener.activity.binding.titleLabel.visibility = View.INVISIBLE
				this@KeyboardHeightListener.lastHeight.element = currentHeight
			} else if (heightDiff < -200) {
				// Keyboard closed: the label is enabled only when the built vote info passes the
				// validity check.
				this@KeyboardHeightListener.activity.binding.titleLabel.isEnabled = DataChecks.isValidItem(this@KeyboardHeightListener.activity.buildVoteInfo())
				this@KeyboardHeightListener.lastHeight.element = currentHeight
				layoutParams = this@KeyboardHeightListener.activity.binding.rootLayout.layoutParams
				layoutParams.height =
					this@KeyboardHeightListener.activity.resources.displayMetrics.heightPixels + StatusBarUtils.getStatusBarHeight(this@KeyboardHeightListener.activity)
				this@KeyboardHeightListener.activity.binding.rootLayout.layoutParams = layoutParams
				this@KeyboardHeightListener.activity.binding.titleLabel.visibility = View.VISIBLE
			}
		}
	}
}
