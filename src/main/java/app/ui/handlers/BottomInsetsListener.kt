/*
 * Keeps a view's bottom margin equal to the window's stable bottom inset and returns the insets
 * unchanged.
 */
package app.ui.handlers

object BottomInsetsListener : android.view.View.OnApplyWindowInsetsListener {

	override fun onApplyWindowInsets(v: android.view.View, insets: android.view.WindowInsets): android.view.WindowInsets {
		val layoutParams = v.layoutParams as android.view.ViewGroup.MarginLayoutParams
		layoutParams.bottomMargin = insets.stableInsetBottom
		return insets
	}
}
