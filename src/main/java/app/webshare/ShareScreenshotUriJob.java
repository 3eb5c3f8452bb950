/*
 * Coroutine body that saves a screenshot to the cache, parses the returned string as a Uri and
 * opens the image share flow under the given file name. Share errors go to ShareErrorCallback. It
 * clears the busy flag before sharing begins, unlike ShareScreenshotJob, which leaves that to
 * later steps. It has no suspension points; create and invoke copy the fields into a new instance
 * and run it at once.
 */
package app.webshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.netease.uu.web.viewmodel.X5ViewModel;

import app.eventlog.FeedbackLogger;

import app.share2.ShareImageUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;

import app.share.ImageShareHelper;

@DebugMetadata(c = "com.netease.uu.web.viewmodel.X5ViewModel$shareScreenshot$1$1", f = "X5ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareScreenshotUriJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap bitmap;
    public final String fileName;
    public final Context context;
    public final X5ViewModel viewModel;

    public ShareScreenshotUriJob(Context context, Bitmap bitmap, X5ViewModel viewModel, String fileName, Continuation<? super ShareScreenshotUriJob> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.bitmap = bitmap;
        this.viewModel = viewModel;
        this.fileName = fileName;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String cacheFileUri;
        // Rethrows if the coroutine was resumed with a failure, before any file is written.
        ResultKt.throwOnFailure(result);
        // Passes false here where ShareScreenshotJob passes true; the resulting string must parse
        // as a Uri for the share step.
        cacheFileUri = ShareImageUtils.saveBitmapToCache(this.context, this.bitmap, false);
        Uri uri = Uri.parse(cacheFileUri);
        FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", Intrinsics.stringPlus("截屏成功----uri: ", uri));
        // postValue can be called from any thread, and the flag is cleared before the share UI
        // opens.
        this.viewModel.getLiveData().postValue(Boolean.FALSE);
        // Errors during sharing reach ShareErrorCallback, which shows a toast only when the
        // message is non-empty.
        ImageShareHelper.shareImage(this.context, this.fileName, uri, true, ShareErrorCallback.INSTANCE, null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ShareScreenshotUriJob(this.context, this.bitmap, this.viewModel, this.fileName, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShareScreenshotUriJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
