/*
 * Deletes the on-disk file of the cache entry keyed by the MD5 of a url, in the cache
 * CacheRequestManager writes to. As a coroutine body it can be launched, but clearCacheByApi calls
 * invokeSuspend directly, so the lookup and delete run on the caller's thread.
 */
package network.cache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.tencent.smtt.utils.Md5Utils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

@DebugMetadata(c = "com.netease.uu.network.base.CacheRequestManager$Companion$clearCacheForUrl$1", f = "CacheRequestManager.kt", l = {}, m = "invokeSuspend")
public final class ClearCacheJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $url;

    public ClearCacheJob(String str, Continuation<? super ClearCacheJob> completion) {
        super(2, (Continuation) completion);
        this.$url = str;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        // Builds a fresh job with the same url, as the coroutine machinery expects from create.
        return (Continuation<Unit>) (Continuation) new ClearCacheJob(this.$url, (Continuation) completion);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearCacheJob) (Object) create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        String str = this.$url;
        CacheRequestManager.Companion companion = CacheRequestManager.Companion;
        String key = Md5Utils.getMD5(str);
        Intrinsics.checkNotNullExpressionValue(key, "getMD5(url)");
        DiskLruCache.Value snapshot;
        try {
            // get returns null when there is no readable entry for the key.
            snapshot = CacheRequestManager.cache.get(key);
        } catch (java.io.IOException e) {
            // Kotlin let this propagate unchecked; it still fails the job.
            throw new java.io.UncheckedIOException(e);
        }
        // Only an existing regular file is deleted and a miss does nothing. The job returns Unit
        // either way, so callers cannot tell whether anything was removed.
        File file = snapshot == null ? null : snapshot.getFile(0);
        if (!(file != null && file.exists())) {
            file = null;
        }
        if (file != null && file.isFile()) {
            file.delete();
        }
        return Unit.INSTANCE;
    }
}
