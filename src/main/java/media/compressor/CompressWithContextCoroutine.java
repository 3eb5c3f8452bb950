/*
 * Suspend lambda that runs one compression when invoked. Its body calls
 * VideoCompressor.Companion.compress with the stored context, media info and output path, plus a
 * CompressListenerAdapter wrapping the callback and requestId, and returns whatever compress
 * returns. create copies all five values into a new instance tied to the given continuation, and
 * invoke builds that instance and runs it at once.
 */
package media.compressor;

import android.content.Context;

import com.netease.uu.model.media.MultiMediaInfo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

@DebugMetadata(c = "com.netease.uu.media.compressor.Compressor$Companion$compressWithContext$2", f = "Compressor.kt", l = {}, m = "invokeSuspend")
public final class CompressWithContextCoroutine extends SuspendLambda implements Function2 {

    public final Context context;
    public final MultiMediaInfo info;
    // Holds the constructor's outPath argument, the destination passed to compress.
    public final String path;
    public final VideoCompressor.CompressCallback callback;
    public final int requestId;

    public CompressWithContextCoroutine(Context context, MultiMediaInfo info, String outPath, VideoCompressor.CompressCallback callback, int requestId, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.info = info;
        this.path = outPath;
        this.callback = callback;
        this.requestId = requestId;
    }

    @Override
    public final Continuation<Unit> create(Object value, @NotNull Continuation<?> completion) {
        return (Continuation)(new CompressWithContextCoroutine(this.context, this.info, this.path, this.callback, this.requestId, completion));
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((CompressWithContextCoroutine) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(@NotNull Object result) {
        cc.k_2.O(result);
        // A new adapter is made on each run, so progress and cancel events from this run reach the
        // callback through coroutines of their own.
        return VideoCompressor.Companion.compress(this.context, this.info, this.path, new CompressListenerAdapter(this.callback, this.requestId));
    }
}
