package content

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.image.EmojiManager2
import com.netease.sj.R

/**
 * Puts a post's description, its emoji drawn, into the list item's content view, with the search
 * highlight ranges (from extractHighlightRanges) coloured as the title's are. Called again when
 * missing emoji images arrive; ranges past the text's end are skipped.
 */
class DescTextCallback(
    private val highlight: Pair<String, List<Pair<Int, Int>>>,
    private val view: TextView
) : EmojiManager2.EmojiTextCallback {
    override fun onTextReady(text: SpannableStringBuilder?, bl: Boolean) {
        if (text == null) return
        highlight.second.forEach { (start, end) ->
            if (start >= 0 && end <= text.length && start < end) {
                text.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.common_yellow_01)),
                    start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
        view.text = text
    }
}
