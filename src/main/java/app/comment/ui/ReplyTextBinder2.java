/*
 * Takes emoji-processed text for a reply and sets it on the holder's content view along with the
 * reply's rid.
 */
package app.comment.ui;

import android.text.SpannableStringBuilder;

import app.image.EmojiManager2;

import com.netease.uu.holder.ReplyHolder;
import com.netease.uu.model.comment.Reply;

public final class ReplyTextBinder2 implements EmojiManager2.EmojiTextCallback {
    public final ReplyHolder holder;
    public final Reply reply;

    public ReplyTextBinder2(ReplyHolder holder, Reply reply) {
        this.holder = holder;
        this.reply = reply;
    }

    @Override
    public final void onTextReady(SpannableStringBuilder text, boolean imageLoaded) {
        // The rid comes from the reply captured at construction, not from whatever reply the
        // holder holds later.
        this.holder.binding.content.setText(text, this.reply.rid);
    }
}
