/*
 * Writes a 400×200 PNG, runs the loader as a coroutine body with a size limit of 100, and checks
 * the bitmap handed to the callback. The callback's result reaches the test only after the main
 * looper is drained.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** The media viewer loads a big picture shrunk to the screen: width / maxSize as sample size. */
@RunWith(RobolectricTestRunner.class)
public class LimitSizeBitmapLoaderTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void decodesShrunkAndHandsBitmapToCallbackOnMain() throws Exception {
        File file = tmp.newFile("big.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AtomicReference<Bitmap> got = new AtomicReference<>();
        // The unconfined dispatcher starts the coroutine on the test thread, so there is no
        // scheduler for the test to drive.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                new LimitSizeBitmapLoader(file, 100, bitmap -> {
                    got.set(bitmap);
                    return Unit.INSTANCE;
                }, null));
        shadowOf(Looper.getMainLooper()).idle();
        // Worked case: the sample size is 400 / 100 = 4, so the decoded bitmap is 400 / 4 = 100
        // wide and 200 / 4 = 50 high.
        assertEquals(100, got.get().getWidth());
        assertEquals(50, got.get().getHeight());
    }
}
