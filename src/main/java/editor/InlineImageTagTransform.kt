package editor

import com.netease.uu.activity.PostEditorActivity

/**
 * Expands one inline image tag "[i:N]" of the post editor's text into the HTML the post carries for
 * its N-th chosen image (1-based), the same embed buildHtmlContent writes. A tag whose image is not
 * chosen (or is a video) stays as written.
 */
class InlineImageTagTransform(private val activity: PostEditorActivity) : (MatchResult) -> CharSequence {
    override fun invoke(match: MatchResult): CharSequence {
        val index = match.groupValues[1].toIntOrNull() ?: return match.value
        val image = activity.chosenImages?.getOrNull(index - 1)
        if (image == null || image.isVideo()) return match.value
        return "<div class=\"defined-image\"><img src=\"" + image.url + "\"></div>"
    }
}
