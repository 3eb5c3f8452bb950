/*
 * Receives the outcome of an ImageShareTask. On success it launches SaveScreenshotToAlbumJob on
 * the default dispatcher in the view model's scope to save the image. On failure it clears the
 * busy flag and shows an error toast.
 */
package app.webshare;

import android.content.Context;

import androidx.lifecycle.ViewModelKt;

import com.netease.sj.R;
import com.netease.uu.web.viewmodel.X5ViewModel;
import com.netease.uu.widget.UUToast;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import shareimage.ShareImage;
import shareimage.ShareImageResult;

import sharetask.ImageTaskHost.ImageTaskCallback;

public final class ShareResultListener implements ImageTaskCallback {
    public final Context context;
    public final X5ViewModel viewModel;

    public ShareResultListener(X5ViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }

    @Override
    public final void onSuccess(ShareImage normalImageShare) {
        Intrinsics.checkNotNullParameter(normalImageShare, "normalImageShare");
        // The cast throws unless the image is a ShareImageResult; the busy flag is cleared later
        // by the launched job, not here.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this.viewModel), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new SaveScreenshotToAlbumJob(this.context, (ShareImageResult) normalImageShare, this.viewModel, null));
    }

    @Override
    public final void onFailed() {
        // setValue requires the main thread, unlike the postValue used in the save job.
        this.viewModel.getLiveData().setValue(false);
        UUToast.display(R.string.image_generation_failed);
    }
}
