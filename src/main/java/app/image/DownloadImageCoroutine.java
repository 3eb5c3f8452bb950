/*
 * Coroutine body that asks Glide to fetch an image URL into its cache without decoding it for
 * display. create copies the captured context and URL into a new instance, and invoke runs
 * invokeSuspend on that copy.
 */
package app.image;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.netease.uu.utils.ImageLoaderUtils$downloadImage$1", f = "ImageLoaderUtils.kt", l = {}, m = "invokeSuspend")
public final class DownloadImageCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context $context;
    public final String $url;

    public DownloadImageCoroutine(Context context, String str, Continuation<? super DownloadImageCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$context = context;
        this.$url = str;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadImageCoroutine(this.$context, this.$url, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((DownloadImageCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // submit starts the download and returns a future that is not awaited. The coroutine
        // therefore finishes at once with Unit, and a failed load is never reported back to it.
        com.bumptech.glide.Glide.with(this.$context).downloadOnly().load(this.$url).submit();
        return Unit.INSTANCE;
    }
}
