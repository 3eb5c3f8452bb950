/*
 * Draws two wave bitmaps that scroll leftward at different speeds along the bottom edge, clipped
 * to a circle filling the view's shorter side. The drawing time of the first frame is stored, and
 * each frame offsets the tiles by the time elapsed since then. onDraw invalidates itself, so it
 * keeps redrawing, and onSizeChanged rebuilds the clip path that onDraw uses.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.netease.sj.R;

/**
 * 绘制水波的View
 */
public class WaveView extends View {
    /**
     * Shared by every instance; drawing only reads it, so its flags apply to all of them.
     */
    private static Paint sPaint = new Paint(Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG);

    /**
     * Drawing time of the first frame; -1 until onDraw sets it.
     */
    private long mDrawingTime = -1;

    private Bitmap mWaveBitmap1;
    private Bitmap mWaveBitmap2;

    private Path mClipPath;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClipPath = new Path();

        setLayerType(LAYER_TYPE_SOFTWARE, null);

        mWaveBitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wave1);
        mWaveBitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.ic_wave2);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();
        canvas.clipPath(mClipPath);

        if (mDrawingTime == -1) {
            mDrawingTime = getDrawingTime();
        }
        // The offset is elapsed milliseconds divided by 10 and negated, so this layer moves left
        // one pixel every 10 ms; the second layer divides by 15 and moves more slowly.
        long off1 = (mDrawingTime - getDrawingTime()) / 10;


        // Adding the bitmap width until the offset rises above minus one width keeps the tiling
        // loop short. Example: width 100 and offset -250 become -150, then -50.
        while (off1 <= -mWaveBitmap1.getWidth()) {
            off1 += mWaveBitmap1.getWidth();
        }
        // Tiles repeat from the offset until they pass the right edge, each one aligned to the
        // bottom.
        for (long x = 0 + off1; x < getWidth(); x += mWaveBitmap1.getWidth()) {
            canvas.drawBitmap(mWaveBitmap1, x, getHeight() - mWaveBitmap1.getHeight(), sPaint);
        }

        long off2 = (mDrawingTime - getDrawingTime()) / 15;
        while (off2 <= -mWaveBitmap2.getWidth()) {
            off2 += mWaveBitmap2.getWidth();
        }
        for (long x = 0 + off2; x < getWidth(); x += mWaveBitmap2.getWidth()) {
            canvas.drawBitmap(mWaveBitmap2, x, getHeight() - mWaveBitmap2.getHeight(), sPaint);
        }

        canvas.restore();
        // Requests the next frame at once, which keeps the animation running while the view is
        // drawn.
        invalidate();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mClipPath.reset();
        // Circle centered in the view, with a radius of half the shorter side.
        mClipPath.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
    }
}
