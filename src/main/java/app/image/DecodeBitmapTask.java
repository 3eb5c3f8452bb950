/*
 * Delivers an already decoded bitmap to a callback, as a two-argument coroutine body.
 * LimitSizeBitmapLoader launches it on the main dispatcher, so the callback runs there. A null
 * bitmap ends the body without calling back.
 */
package app.image;

import android.graphics.Bitmap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.netease.uu.utils.ImageUtils$asyncLoadLimitSizeBitmap$1$1",
        f = "ImageUtils.kt", l = {}, m = "invokeSuspend")
public final class DecodeBitmapTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<Bitmap, Unit> callback;

    public final Bitmap bitmap;

    public DecodeBitmapTask(Function1<? super Bitmap, Unit> callback, Bitmap bitmap,
                            Continuation<Object> continuation) {
        super(2, continuation);
        this.callback = (Function1<Bitmap, Unit>) callback;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed value carries a failure, before any other work.
        kotlin.ResultKt.throwOnFailure(result);
        Bitmap decoded = bitmap;
        // BitmapFactory returns null when a file cannot be decoded, and that case returns here, so
        // the callback only ever receives a non-null bitmap.
        if (decoded == null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(decoded, "decodeFile(file.absolutePath, options)");
        callback.invoke(decoded);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Each start gets a fresh instance that carries the same callback and bitmap, bound to the
        // new continuation.
        return (new DecodeBitmapTask(callback, bitmap, continuation));
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        // Builds the instance and runs its body at once, with Unit as the resumed value.
        return ((DecodeBitmapTask) create((CoroutineScope) value, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
