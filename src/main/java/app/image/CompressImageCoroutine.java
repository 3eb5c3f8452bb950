/*
 * Encodes a bitmap as JPEG on a coroutine and keeps lowering the quality until the output is under
 * 2 MiB. Kotlin's coroutine machinery calls invoke, which uses create to build a fresh instance
 * holding the same bitmap and then runs invokeSuspend once, with no suspension point. The result
 * is the JPEG bytes, or null if encoding throws.
 */
package app.image;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.netease.uu.utils.FilePickerUtils$compressImage$2", f = "FilePickerUtils.kt", l = {}, m = "invokeSuspend")
public final class CompressImageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super byte[]>, Object> {
    // Bitmap to encode; it is only compressed here and is not recycled.
    public final Bitmap $bitmap;

    public CompressImageCoroutine(Bitmap bitmap, Continuation<? super CompressImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$bitmap = bitmap;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CompressImageCoroutine(this.$bitmap, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super byte[]> continuation) {
        return ((CompressImageCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            this.$bitmap.compress(Bitmap.CompressFormat.JPEG, 75, byteArrayOutputStream);
            // After the first pass at 75, the loop tries qualities 37, 18, 9, 4, 2, 1 and then 0,
            // each half of the last by integer division. If quality 0 still gives 2097152 bytes or
            // more, that output is returned anyway.
            int quality = 37;
            // lower the quality until the image is smaller than 2 MB or quality 0 has been tried
            while (byteArrayOutputStream.toByteArray().length >= 2097152) {
                // Clearing the stream first makes each pass hold one encoding rather than adding
                // to the previous one.
                byteArrayOutputStream.reset();
                this.$bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
                if (quality == 0) {
                    break;
                }
                quality /= 2;
            }
            return byteArrayOutputStream.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception during encoding yields null, so callers must handle a missing result.
            return null;
        }
    }
}
