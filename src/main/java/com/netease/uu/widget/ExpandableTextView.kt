package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.image.EmojiManager2
import richtext.SpannableBuilder
import kotlin.math.floor

/**
 * The text view of comments and replies: their text goes in with its emoji tags drawn as images,
 * appended to whatever the caller's builder already holds (e.g. a "reply name: " prefix).
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** Whether emoji tags are drawn as images; when off the text goes in with its tags as written. */
    var enableEmoji = true

    /** The cid or rid of the comment or reply whose text the view shows last. */
    var textId: String? = null
        private set

    /** Shows the built text of the comment or reply with the given id. */
    fun setText(text: CharSequence?, id: String?) {
        textId = id
        setText(text)
    }

    /**
     * Emoji are drawn one text line high. The callback gets the built text at once, and again when
     * emoji images that had to be fetched have arrived.
     */
    fun buildRichText(builder: SpannableBuilder, content: String?, callback: EmojiManager2.EmojiTextCallback) {
        if (!enableEmoji) {
            builder.append(content ?: "")
            callback.onTextReady(builder.text, false)
            return
        }
        val emojiSize = floor(0 - paint.fontMetrics.ascent).toInt()
        EmojiManager2.setEmojiText(context, builder, content ?: "", emojiSize, emojiSize, callback)
    }
}
