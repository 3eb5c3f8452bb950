// Stand-in for the IM UIKit's LetterIndexView (the maker's UIKit library is not fetched): the
// side bar of index letters; a touch reports the letter under the finger, lifting reports cancel.
package com.netease.nim.uikit.common.ui.liv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class LetterIndexView extends View {
    public interface OnTouchingLetterChangedListener {
        void onHit(String letter);

        void onCancel();
    }

    private String[] letters = new String[0];
    private OnTouchingLetterChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int normalColor = Color.GRAY;
    private int selectColor = Color.BLACK;

    public LetterIndexView(Context context) {
        super(context);
    }

    public LetterIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLetters(String[] letters) {
        this.letters = letters;
    }

    public void setNormalColor(int color) {
        normalColor = color;
        invalidate();
    }

    public void setSelectColor(int color) {
        selectColor = color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        float cell = (float) getHeight() / letters.length;
        paint.setColor(normalColor);
        paint.setTextSize(cell * 0.8f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(letters[i], getWidth() / 2f, cell * (i + 1) - cell * 0.2f, paint);
        }
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            listener.onCancel();
        } else if (letters.length > 0 && getHeight() > 0) {
            int index = (int) (event.getY() / getHeight() * letters.length);
            if (index >= 0 && index < letters.length) {
                listener.onHit(letters[index]);
            }
        }
        return true;
    }
}
