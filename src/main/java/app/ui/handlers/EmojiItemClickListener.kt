/*
 * Inserts the tapped emoji into the activity's editor at the cursor. It reads the EmojiInfo from
 * the grid adapter and stops on an empty id or a missing editor. It also enforces the length
 * limit, then hands the id, a size and a SpannableInsertCallback to EmojiManager2.setEmojiText.
 */
package app.ui.handlers

import android.view.View
import android.widget.AdapterView
import app.image.EmojiManager2
import com.netease.uu.activity.CommonEditorActivity
import com.netease.uu.model.comment.EmojiInfo
import com.netease.uu.widget.UUToast
import richtext.SpannableBuilder
import kotlin.math.ceil

class EmojiItemClickListener(private val activity: CommonEditorActivity) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val editText = activity.getEditText()
        val view2 = activity.getEmojiGrid()
        val adapter = view2?.adapter
        val emojiInfo = adapter?.getItem(position)
        val item = emojiInfo as EmojiInfo
        val emojiId: String? = item.id
        // 如果emojiID是empty 直接返回
        if (emojiId.isNullOrEmpty() || editText == null) {
            return
        }
        // The limit counts the emoji id's characters. With a limit of 500, 495 characters of text
        // and a 6-character id, the sum is 501, so a toast is shown and nothing is inserted.
        if (editText.length() + emojiId.length > activity.getMaxInputLength()) {
            UUToast.display(activity.getContentTooLongMessage())
            return
        }

        editText.measure(0, 0)
        val textHeight = editText.paint.fontMetrics
        // emoji 尺寸为文字 ascent 的两倍
        val height = ceil(0 - textHeight.ascent).toInt() * 2
        val emojiSpannableBuilder = SpannableBuilder(null)
        // The cursor position is read at tap time and given to the callback as the insertion
        // point.
        val selectionStart = editText.selectionStart
        EmojiManager2.setEmojiText(editText.context, emojiSpannableBuilder, emojiId, height, height, SpannableInsertCallback(selectionStart, editText))
    }
}
