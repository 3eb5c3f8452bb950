package app.ui.handlers

import com.netease.uu.activity.PostEditorActivity
import keyboard.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * After team options were chosen, lets the options' views update first (200 ms, as after choosing a
 * community), then puts the focus in the post content and shows the keyboard.
 */
class TeamOptionsCoroutine(private val activity: PostEditorActivity) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        delay(200L)
        activity.binding.etPostContent.requestFocus()
        KeyboardUtils.showKeyboard(activity.binding.etPostContent)
    }
}
