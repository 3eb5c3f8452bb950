/*
 * Checks how SuffixTextView cuts long text. In a view 300 pixels wide, limited to two lines with
 * ellipsizing at the end, the text shown after measure, draw and a second measure must end with
 * the see_all string. Its last line must also have no ellipsis, so the suffix is not cut.
 */
package com.netease.uu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.netease.sj.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A post's content cut to its line limit with the "See all" suffix. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured at its real size only with native graphics
public class SuffixTextViewTest {
    @Test
    public void overflowingTextKeepsTheWholeSuffixInItsLastLine() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SuffixTextView view = new SuffixTextView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(300, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMaxLines(2);
        view.setEllipsize(TextUtils.TruncateAt.END);
        // A long text with no spaces, far more than two lines at this width, so the view must cut
        // it.
        view.setOriginText("北方山谷路线穿过三条河流和两个山口，然后到达古老的港口小镇，道路在那里的海堤尽头结束，旅人可以在镇上休息一晚。");
        layOut(view);
        // Draws on a bitmap of the measured height, then lays out again, so any text change made
        // while drawing is measured before the checks.
        view.draw(new Canvas(Bitmap.createBitmap(300, view.getHeight(), Bitmap.Config.ARGB_8888)));
        layOut(view);

        assertTrue(view.getText().toString(), view.getText().toString().endsWith(activity.getString(R.string.see_all)));
        // Zero ellipsized characters on the last line means the suffix fits, rather than being cut
        // by the TextView's own ellipsis.
        assertEquals(view.getText().toString(), 0, view.getLayout().getEllipsisCount(view.getLayout().getLineCount() - 1));
    }

    private static void layOut(SuffixTextView view) {
        // An exact 300-pixel width with unbounded height, so only the line limit restricts the
        // text.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }
}
