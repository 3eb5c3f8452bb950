/*
 * Suspend lambda whose body calls the callback's onCancel when it runs, and does nothing for a
 * null callback. create builds a fresh copy bound to the given continuation, and invoke creates
 * that copy and runs its body at once, so each launch works on its own instance.
 */
package media.compressor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.netease.uu.media.compressor.Compressor$Companion$compressWithContext$2$1$onCanceled$1", f = "Compressor.kt", l = {}, m = "invokeSuspend")
public final class CompressCanceledCoroutine extends SuspendLambda implements Function2 {
    public final VideoCompressor.CompressCallback callback;

    public CompressCanceledCoroutine(VideoCompressor.CompressCallback callback, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.callback = callback;
    }

    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation)(new CompressCanceledCoroutine(this.callback, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CompressCanceledCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // The resume value is passed to cc.k_2.O before the body runs, and nothing else reads it.
        cc.k_2.O(result);
        VideoCompressor.CompressCallback callback = this.callback;
        if (callback != null) {
            callback.onCancel();
        }

        return Unit.INSTANCE;
    }
}
