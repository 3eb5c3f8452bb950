/*
 * Suspend lambda that forwards a progress value to the callback's onProgress when it runs, and
 * does nothing for a null callback. create copies callback, requestId and progress into a new
 * instance tied to the given continuation. invoke builds that instance and runs its body at once.
 */
package media.compressor;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.netease.uu.media.compressor.Compressor$Companion$compressWithContext$2$1$onProgress$1", f = "Compressor.kt", l = {}, m = "invokeSuspend")
public final class CompressProgressCoroutine extends SuspendLambda implements Function2 {
    public final VideoCompressor.CompressCallback callback;
    public final int requestId;
    // Fixed at construction, so each progress event needs an instance of its own.
    public final float progress;

    public CompressProgressCoroutine(VideoCompressor.CompressCallback callback, int requestId, float progress, @Nullable Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.callback = callback;
        this.requestId = requestId;
        this.progress = progress;
    }

    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation)(new CompressProgressCoroutine(this.callback, this.requestId, this.progress, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CompressProgressCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        // The resume value goes to cc.k_2.O first; the body does not use it otherwise.
        cc.k_2.O(result);
        VideoCompressor.CompressCallback callback = this.callback;
        if (callback != null) {
            // Progress is passed on as given, with no scaling or range check here.
            callback.onProgress(this.progress);
        }

        return Unit.INSTANCE;
    }
}
