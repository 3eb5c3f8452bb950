/*
 * Waits 200 ms, then focuses the post editor's title field and opens the keyboard for it.
 */
package app.ui.handlers

import app.pelmerio.showKeyboard
import com.netease.uu.activity.PostEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusRequestLambda(private val activity: PostEditorActivity) : suspend (CoroutineScope) -> Unit {

	override suspend operator fun invoke(scope: CoroutineScope) {
		// Cancelling the scope during this wait skips both steps.
		delay(200)
		this@FocusRequestLambda.activity.binding.etPostTitle.requestFocus()
		this@FocusRequestLambda.activity.binding.etPostTitle.showKeyboard()
	}
}
