/*
 * Coroutine body that ShareResultListener launches on the default dispatcher to save a generated
 * share image to the gallery. It shows a toast with the result, clears the view model's busy flag
 * and publishes the bitmap through the state live data. It has no suspension points, so one
 * invokeSuspend call does all the work. create and invoke are the coroutine plumbing: they copy
 * the captured fields into a fresh instance and run it.
 */
package app.webshare;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.lifecycle.MutableLiveData;

import com.netease.sj.R;
import com.netease.uu.web.viewmodel.X5ViewModel;
import com.netease.uu.widget.UUToast;

import app.share2.ShareImageUtils;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import shareimage.ShareImageResult;

@DebugMetadata(c = "com.netease.uu.web.viewmodel.X5ViewModel$saveScreenShotInner$1$1$onSuccess$1$1$onSuccess$1", f = "X5ViewModel.kt", l = {}, m = "invokeSuspend")
public final class SaveScreenshotToAlbumJob extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Context context;
    public final ShareImageResult normalImageShare;
    public final X5ViewModel viewModel;

    public SaveScreenshotToAlbumJob(Context context, ShareImageResult normalImageShare, X5ViewModel viewModel, Continuation<? super SaveScreenshotToAlbumJob> completion) {
        super(2, (Continuation) completion);
        this.context = context;
        this.normalImageShare = normalImageShare;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any file work starts.
        ResultKt.throwOnFailure(result);
        Bitmap bitmap = this.normalImageShare.getBitmap("SAVE_ALBUM");
        // The file name is the current time in milliseconds as text, for example 123456789 becomes
        // "123456789", so repeated saves get distinct names unless two land in the same
        // millisecond.
        boolean success = ShareImageUtils.saveToGallery(this.context, bitmap, String.valueOf(System.currentTimeMillis()));
        UUToast.display(success ? R.string.save_screen_shot_success : R.string.save_failed);
        // postValue rather than setValue because this runs off the main thread; the flag is
        // cleared whether the save succeeded or not, and then the bitmap is posted to the state
        // live data.
        this.viewModel.getLiveData().postValue(Boolean.FALSE);
        ((MutableLiveData) this.viewModel.getStateLiveData()).postValue(bitmap);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation) new SaveScreenshotToAlbumJob(this.context, this.normalImageShare, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        // Each call builds a new instance through create and runs it with Unit as the resume
        // value.
        return ((SaveScreenshotToAlbumJob) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
