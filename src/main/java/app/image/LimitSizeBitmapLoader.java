/*
 * Decodes an image file at a reduced scale on whatever dispatcher runs this coroutine. It then
 * launches a DecodeBitmapTask on the main dispatcher to hand the result to the callback. The scope
 * field is filled only by create, which invoke calls, so the body must be started through invoke
 * or create.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.netease.uu.utils.ImageUtils$asyncLoadLimitSizeBitmap$1",
        f = "ImageUtils.kt", l = {}, m = "invokeSuspend")
public final class LimitSizeBitmapLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    // Receives the CoroutineScope passed to create, and the main-thread launch below becomes a
    // child of it.
    public Object scope;

    public final Function1<Bitmap, Unit> callback;

    public final int maxSize;

    public final File file;

    public LimitSizeBitmapLoader(File file, int maxSize, Function1<? super Bitmap, Unit> callback,
                                 Continuation<Object> continuation) {
        super(2, continuation);
        this.file = file;
        this.maxSize = maxSize;
        this.callback = (Function1<Bitmap, Unit>) callback;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // read only the bounds first, then pick a sample size that keeps the width near maxSize
        BitmapFactory.Options options = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Divides the width by maxSize, truncates, and floors the result at 1. Width 3000 with
        // maxSize 1000 gives 3, which the decoder rounds down to the power of two 2. Width 800
        // gives 0, which is raised to 1 for full size. An outWidth of 0 gives the same 1.
        options.inSampleSize = Math.max((int) (((double) options.outWidth) * 1.0d / maxSize), 1);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // The bitmap may be null at this point, and DecodeBitmapTask checks it on the main thread.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.CoroutineStart.DEFAULT, new DecodeBitmapTask(callback, bitmap,
                null));
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        LimitSizeBitmapLoader loader = new LimitSizeBitmapLoader(file, maxSize, callback, continuation);
        loader.scope = value;
        return loader;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((LimitSizeBitmapLoader) create((CoroutineScope) value, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }
}
