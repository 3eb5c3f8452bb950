/*
 * Draws its covered text as a tag: a filled rounded box in the tag color with the text in the text
 * color on top. getSize reports the text width plus 8dp, and draw uses the same width for the box,
 * so the text that follows begins after the tag. draw borrows the shared Paint and restores its
 * color and typeface before returning.
 */
package app.image;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;

import kotlin.jvm.internal.Intrinsics;
import util.DensityUtils;

public final class TagSpan extends ReplacementSpan {

   public final Context context;
   public final int tagColor;
   public final int textColor;

   public TagSpan(Context context) {
      super();
      this.context = context;
      // Colors are read once from resources when the span is created.
      this.tagColor = ContextCompat.getColor(context, R.color.sj_common_yellow_01);
      this.textColor = ContextCompat.getColor(context, R.color.common_black);
   }

   @Override
   public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
      Intrinsics.checkNotNullParameter(canvas, "canvas");
      Intrinsics.checkNotNullParameter(paint, "paint");
      // The Paint is shared with the surrounding text, so its color and typeface are saved here
      // and restored at the end.
      int originalColor = paint.getColor();
      Typeface originalTypeface = paint.getTypeface();
      paint.setColor(this.tagColor);
      Context context = this.context;
      // The box runs from 3dp to 21dp below the line top, so it is always 18dp tall whatever the
      // text size. It is 8dp wider than the text, giving 4dp of padding on each side.
      RectF rect = new RectF(x, DensityUtils.dpToPx(context, 3.0F) + top, paint.measureText(text, start, end) + DensityUtils.dpToPx(context, 8.0F) + x, top + DensityUtils.dpToPx(context, 21.0F));
      canvas.drawRoundRect(rect, DensityUtils.dpToPx(context, 3.0F), DensityUtils.dpToPx(context, 3.0F), paint);
      paint.setColor(this.textColor);
      paint.setTypeface(Typeface.DEFAULT);
      if(text != null) {
         // Starts the text 4dp right to sit inside the padding and 1.5dp above the baseline.
         canvas.drawText(text, start, end, x + DensityUtils.dpToPx(this.context, 4.0F), (float)y - DensityUtils.dpToPx(this.context, 1.5F), paint);
      }

      paint.setColor(originalColor);
      paint.setTypeface(originalTypeface);
   }

   @Override
   public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetrics) {
      Intrinsics.checkNotNullParameter(paint, "paint");
      // fontMetrics is left unchanged, so the span does not alter the line height.
      return (int)(paint.measureText(text, start, end) + DensityUtils.dpToPx(this.context, 8.0F));
   }
}
