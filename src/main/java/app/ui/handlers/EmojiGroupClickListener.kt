/*
 * Handles a tap on an emoji package tab. It clears the background of every tab in the activity's
 * package container, loads this package's emojis into the emoji grid's adapter and marks the
 * tapped tab as chosen.
 */
package app.ui.handlers

import listener.ViewClickListener
import android.view.View
import android.widget.ImageView
import app.ui.adapter.EmojiAdapter
import com.netease.sj.R
import com.netease.uu.activity.CommonEditorActivity
import com.netease.uu.model.comment.EmojiPackage

class EmojiGroupClickListener(
    private val activity: CommonEditorActivity,
    private val emojiPackage: EmojiPackage,
    private val imageView: ImageView
) : ViewClickListener() {

    override fun onViewClick(v: View) {
        val childCount: Int = activity.getEmojiPackageContainer()?.childCount ?: 0
        for (i in 0 until childCount) {
            activity.getEmojiPackageContainer()?.getChildAt(i)?.background = null
        }
        val view2 = activity.getEmojiGrid()
        val adapter = view2?.adapter
        (adapter as EmojiAdapter).setItems(emojiPackage.emojiList)
        imageView.setBackgroundResource(R.drawable.bg_emoji_group_item_chose)
    }
}
