/*
 * Takes emoji-processed text and sets it on the holder's content view, together with the comment's
 * cid.
 */
package app.comment.ui;

import android.text.SpannableStringBuilder;

import app.image.EmojiManager2;

import com.netease.uu.holder.PostsCommentHolder;
import com.netease.uu.model.comment.Comment;

public final class CommentTextBinder implements EmojiManager2.EmojiTextCallback {
    /**
     * Held as Object and cast to PostsCommentHolder on use; any other type throws
     * ClassCastException.
     */
    public final Object holder;
    /**
     * Cast to Comment on use; only its cid is read.
     */
    public final Object comment;

    public CommentTextBinder(Object holder, Object comment) {
        this.holder = holder;
        this.comment = comment;
    }

    @Override
    public final void onTextReady(SpannableStringBuilder text, boolean imageLoaded) {
        ((PostsCommentHolder) this.holder).binding.content.setText(text, ((Comment) this.comment).cid);
    }
}
