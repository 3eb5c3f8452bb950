/*
 * Cuts the last allowed line of a max-lines text view short so that a suffix string, drawn in its
 * own color, fits at its end. Callers pass text through setOriginText, which stores it and clears
 * mHasReplaced. onDraw then runs replace, which measures that line against the current Layout.
 * Only when the text overflows does replace set a spannable with the suffix appended.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.netease.sj.R;

import util.DataChecks;

/**
 * 会在字符串的后面添加自定义后缀
 */
public class SuffixTextView extends AppCompatTextView {

    private static final String SUFFIX_CONTENT = "";
    /**
     * Read from the first styleable attribute; replaced by the see_all string when
     * DataChecks.isNotEmpty rejects it, so replace can take its length.
     */
    private String mSuffix;
    @ColorInt
    private int mSuffixColor;

    private CharSequence mOriginalText;
    /**
     * Set once replace reaches a result for the current text and cleared by setOriginText; since
     * replace itself calls setText, which redraws, this stops the next onDraw from cutting again.
     */
    private boolean mHasReplaced;

    public SuffixTextView(Context context) {
        this(context, null);
    }

    public SuffixTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuffixTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SuffixTextView);
        mSuffix = typedArray.getString(0);
        mSuffixColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.splash_time));
        typedArray.recycle();
        if (!DataChecks.isNotEmpty(mSuffix)) {
            mSuffix = getResources().getString(R.string.see_all);
        }
    }

    private void replace() {
        if (mHasReplaced) {
            return;
        }

        // Before the first layout, or before any setOriginText call, one of these is null and the
        // flag stays false, so the next draw tries again.
        Layout layout = getLayout();
        CharSequence originalText = mOriginalText;
        if (layout != null && originalText != null) {
            int lineCount = layout.getLineCount();
            int maxLines = getMaxLines();
            // Fewer laid-out lines than maxLines means nothing was hidden: with maxLines 3 and two
            // lines, the text stays as it is.
            if (lineCount < maxLines) {
                mHasReplaced = true;
                return;
            }
            int lineStart = layout.getLineStart(maxLines - 1);
            int lineEnd = layout.getLineEnd(maxLines - 1);
            if (lineEnd <= 0) {
                mHasReplaced = true;
                return;
            }

            Paint paint = getPaint();
            float textWidth = paint.measureText(originalText, lineStart, lineEnd);

            int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
            // With no ellipsis, and the line plus horizontal padding narrower than the view, the
            // text already fits and gets no suffix.
            if (ellipsisCount == 0 && (textWidth + getPaddingLeft() + getPaddingRight() < getMeasuredWidth())) {
                mHasReplaced = true;
                return;
            }

            int suffixLength = mSuffix.length();
            String suffixText = new StringBuilder(SUFFIX_CONTENT).append(mSuffix).toString();
            // Room left on the line after reserving the suffix: a 300 px view with 10 px padding
            // on each side and a 60 px suffix leaves 220.
            float widthPlus = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - paint.measureText(suffixText);

            CharSequence origin = originalText.subSequence(lineStart, lineEnd);

            // 逐字缩短最后一行，直到加上后缀后能够放下
            int newLineEnd = lineEnd - suffixLength;
            float measuredWidth = paint.measureText((newLineEnd > lineStart ? (originalText.subSequence(lineStart, newLineEnd) + suffixText) : origin).toString());
            while (measuredWidth > widthPlus) {
                lineEnd--;
                measuredWidth = paint.measureText((originalText.subSequence(lineStart, lineEnd - suffixLength) + suffixText).toString());
            }

            // Cut point example: lineEnd 40, suffix length 4 and two loop passes give lineEnd 38,
            // so characters 0 to 34 are kept.
            CharSequence newLineStr = getText().subSequence(0, newLineEnd > lineStart ? lineEnd - suffixLength : lineEnd);

            CharSequence changeLineStr;
            String newLineText = newLineStr.toString();
            if (newLineText.endsWith("\n")) {
                changeLineStr = originalText.subSequence(0, newLineStr.length() - 1);
            } else {
                changeLineStr = newLineStr;
            }

            SpannableStringBuilder ssb = new SpannableStringBuilder(changeLineStr);
            ssb.append(suffixText);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(mSuffixColor);
            // Colors only the characters of mSuffix, after the prefix constant; both ends are
            // exclusive, so text inserted at either edge takes no color.
            ssb.setSpan(colorSpan, changeLineStr.length() + SUFFIX_CONTENT.length(), changeLineStr.length() + suffixText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            setText(ssb);

            mHasReplaced = true;
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        replace();
        super.onDraw(canvas);
    }

    public void setOriginText(CharSequence originText) {
        mHasReplaced = false;
        mOriginalText = originText;
        setText(originText);
        invalidate();
    }
}
