/*
 * Coroutine body that ShareImageCallback launches once the server accepts a share. It writes the
 * screenshot to the cache and builds share content from the server response, with that cached file
 * as its image. It then starts an ImageShareTask whose result goes to ShareResultListener. Like
 * the other jobs it never suspends, and create and invoke copy the captured fields into a fresh
 * instance and run it. The busy flag stays set here; ShareResultListener or the job it launches
 * clears it.
 */
package app.webshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.netease.uu.model.response.ShareImageResponse;
import com.netease.uu.web.viewmodel.X5ViewModel;
import com.ps.share.model.ShareProContent;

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

import sharedata.ShareImageSource;

import sharetask.ImageShareTask;

@DebugMetadata(c = "com.netease.uu.web.viewmodel.X5ViewModel$saveScreenShotInner$1$1$onSuccess$1", f = "X5ViewModel.kt", l = {}, m = "invokeSuspend")
public final class ShareScreenshotJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Bitmap bitmap;
    public final Context context;
    public final ShareImageResponse imageResponse;
    public final X5ViewModel viewModel;

    public ShareScreenshotJob(Context context, Bitmap bitmap, ShareImageResponse imageResponse, X5ViewModel viewModel, Continuation<? super ShareScreenshotJob> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.bitmap = bitmap;
        this.imageResponse = imageResponse;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String cacheFileUri;
        ResultKt.throwOnFailure(result);
        // Passes true where ShareScreenshotUriJob passes false; the returned string is used both
        // in the log and as the image path.
        cacheFileUri = ShareImageUtils.saveBitmapToCache(this.context, this.bitmap, true);
        FeedbackLogger.Holder.INSTANCE.logInfo("WEBVIEW", Intrinsics.stringPlus("截屏成功----uri: ", cacheFileUri));
        ShareProContent content = this.imageResponse.toShareProContent();
        // Replaces any image path that toShareProContent set, so the share uses the local
        // screenshot.
        content.imagePath = cacheFileUri;
        final ImageShareTask task = new ImageShareTask(this.context, new ShareResultListener(this.viewModel, this.context));
        final ShareImageSource source = ShareImageSource.from(content);
        // SERIAL_EXECUTOR runs AsyncTasks one at a time in submission order, so this share waits
        // behind any other task queued on it in the process.
        task.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR, new ShareImageSource[]{source});
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new ShareScreenshotJob(this.context, this.bitmap, this.imageResponse, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ShareScreenshotJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
