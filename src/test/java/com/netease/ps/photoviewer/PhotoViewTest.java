/*
 * Tests PhotoView's crop behaviour on a view laid out at a fixed size with a 100 by 100 crop
 * square. Setting a drawable scales the photo until it covers the square. applyMatrix holds a
 * moved matrix back so the square stays covered, and getCroppedBitmap returns a bitmap of the
 * square's size. PhotoViewRecenterRunnable animates an over-zoomed photo back to maxScale.
 */
package com.netease.ps.photoviewer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** The avatar crop view: the photo always covers the crop square, which is what gets cropped. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewTest {
    /**
     * The crop size is set first, then exact measure specs and a layout give the view its width
     * and height before any photo is set.
     */
    private PhotoView laidOut(int w, int h) {
        PhotoView view = new PhotoView(RuntimeEnvironment.getApplication(), null);
        view.cropWidth = 100;
        view.cropHeight = 100;
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
        return view;
    }

    @Test
    public void photoCoversCropSquareAndCropHasItsSize() {
        PhotoView view = laidOut(200, 300);
        Bitmap photo = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        view.setPhotoDrawable(new BitmapDrawable(view.getResources(), photo));
        // 400x200 must shrink by 0.5 so its short side fills the 100px square.
        assertEquals(0.5f, PhotoView.currentScale(view), 0.001f);
        assertTrue(view.imageRect.contains(view.cropRect()));
        // Dragging far away is held back so the square stays covered.
        view.matrix.postTranslate(500, 500);
        view.applyMatrix();
        assertTrue(view.imageRect.contains(view.cropRect()));
        // At scale 0.5 the square spans 200 by 200 photo pixels, yet the crop comes out at 100 by
        // 100, the square's on-screen size.
        Bitmap cropped = view.getCroppedBitmap();
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());
    }

    @Test
    public void zoomPastMaxScaleSpringsBack() {
        PhotoView view = laidOut(200, 300);
        view.setPhotoDrawable(new BitmapDrawable(view.getResources(),
                Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        // The 100 by 100 photo starts at scale 1 because its side already fills the square, so
        // scaling by 5 about the view's centre (100, 150) takes it past maxScale.
        view.matrix.postScale(5, 5, 100, 150);
        view.applyMatrix();
        new PhotoViewRecenterRunnable(view).run();
        // The runnable's animation posts to the main looper, and a second of idle time lets it
        // finish.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(view.maxScale, PhotoView.currentScale(view), 0.01f);
    }
}
