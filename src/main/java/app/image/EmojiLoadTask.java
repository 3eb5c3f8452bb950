/*
 * Runs the background pass of EmojiManager2.setEmojiText. doInBackground calls fillEmojiText
 * without placeholders, so missing images are downloaded. onPostExecute then hands the result to
 * the callback on the main thread with true.
 */
package app.image;

import android.content.Context;
import android.os.AsyncTask;
import android.text.SpannableStringBuilder;

import richtext.SpannableBuilder;

public final class EmojiLoadTask extends AsyncTask<Void, Void, SpannableStringBuilder> {
    public final EmojiManager2.EmojiTextCallback callback;
    public final Context context;
    public final int end;
    public final int height;
    public final String text;
    public final int flags;
    public final SpannableBuilder source;
    public final int start;
    public final int width;

    protected final SpannableStringBuilder doInBackground(Void[] params) {
        EmojiManager2.fillEmojiText(this.context, this.source, this.text, this.width, this.height, this.flags, false);
        SpannableStringBuilder spannable = this.source.getText();
        // The new spans were appended after the first, placeholder-based rendering. Deleting
        // [start, end) removes that first rendering, so the new one takes its place.
        spannable.delete(this.start, this.end);
        return spannable;
    }

    protected final void onPostExecute(SpannableStringBuilder result) {
        this.callback.onTextReady(result, true);
    }

    public EmojiLoadTask(Context context, SpannableBuilder source, String text, int width, int height, int start, int end, EmojiManager2.EmojiTextCallback callback) {
        this.context = context;
        this.source = source;
        this.text = text;
        this.width = width;
        this.height = height;
        // Fixed at 3, the same flags that setEmojiText uses for its first pass.
        this.flags = 3;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }
}
