/*
 * Places emoji text, delivered by the emoji loader, into an EditText at a fixed offset. In replace
 * mode the text is already present, so only the image span over it is swapped. Otherwise the text
 * is inserted, its first image span is attached and the cursor is moved past it.
 */
package app.ui.handlers;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.EditText;

import com.netease.uu.activity.CommonEditorActivity;

import app.image.EmojiManager2;
import kotlin.jvm.internal.Intrinsics;

public final class SpannableInsertCallback implements EmojiManager2.EmojiTextCallback {
  public final int offset;
  public final EditText editText;

  // Written out rather than generated, so the Kotlin emoji listener (compiled first) can call it.
  public SpannableInsertCallback(int offset, EditText editText) {
    this.offset = offset;
    this.editText = editText;
  }

  @Override
  public void onTextReady(SpannableStringBuilder ssb, boolean replace) {
    int offset = this.offset;
    EditText editText = this.editText;
    int defaultInt = CommonEditorActivity.DEFAULT_INT;
    Intrinsics.checkNotNullParameter(editText, "$this_apply");
    // A null builder leaves the field unchanged.
    if (ssb != null) {
      if (replace) {
        // With offset 5 and a two-character emoji, end is 7. Spans over 5 to 7 are removed, and
        // the new span covers exactly those characters.
        int end = offset + ssb.length();
        ImageSpan[] oldSpans = editText.getText()
            .getSpans(offset, end, ImageSpan.class);
        if (oldSpans != null) {
          for (ImageSpan span : oldSpans) {
            editText.getText().removeSpan(span);
          }
        }
        ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        if (spans != null && spans.length > 0) {
          // Only the builder's first ImageSpan is applied, over the whole range.
          // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside the span.
          editText.getText().setSpan(spans[0], offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
      } else {
        // Inserting toString() drops the builder's spans, which is why the span is set separately
        // below.
        editText.getText().insert(offset, ssb.toString());
        ImageSpan[] spans = ssb.getSpans(0, ssb.length(), ImageSpan.class);
        Intrinsics.checkNotNullExpressionValue(spans, "spans");
        if (!(spans.length == 0)) {
          int end = offset + ssb.length();
          editText.getText().setSpan(spans[0], offset, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setSelection(offset + ssb.length());
      }
    }
  }
}
