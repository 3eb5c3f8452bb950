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

    public DecodeBitmapTask(Function1<? super Bitmap, Unit> function1, Bitmap bitmap,
                            Continuation<Object> continuation) {
        super(2, continuation);
        this.callback = (Function1<Bitmap, Unit>) function1;
        this.bitmap = bitmap;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        Function1<Bitmap, Unit> function1 = callback;
        // decodeFile returns null when the file cannot be decoded.
        Bitmap decodeFile = bitmap;
        if (decodeFile == null) {
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullExpressionValue(decodeFile, "decodeFile(file.absolutePath, options)");
        function1.invoke(decodeFile);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not kept, because invokeSuspend does not use it.
        return (new DecodeBitmapTask(callback, bitmap, continuation));
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DecodeBitmapTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }
}
