/*
 * Click action that, when the activity has a file name, sets the view model's flag to TRUE and
 * requests share permission. The callbacks it passes are built from the view model.
 */
package app.web;

import android.view.View;

import com.netease.uu.web.activity.X5WebViewActivity;
import com.netease.uu.web.viewmodel.X5ViewModel;

import app.image.AppContextKt;

import app.share.SharePermissionHelper;

import app.webshare.ClearLoadingLambda;
import app.webshare.SetLoadingStateLambda;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ViewModelLoadAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final X5WebViewActivity activity;

    public ViewModelLoadAction(X5WebViewActivity x5WebViewActivity) {
        super(1);
        this.activity = x5WebViewActivity;
    }

    @Override
    public Unit invoke(View view) {
        onClick(view);
        return Unit.INSTANCE;
    }

    public void onClick(View view) {
        X5WebViewActivity x5WebViewActivity = this.activity;
        if (x5WebViewActivity.fileName != null) {
            X5ViewModel viewModel = x5WebViewActivity.viewModel;
            if (viewModel == null) {
                // An unset view model throws, as a lateinit read would.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The flag acts as a guard: while it is TRUE, further clicks skip the request. It is
            // set before asking, so a second tap cannot start another request.
            Object value = viewModel.getLiveData().getValue();
            Boolean bool = Boolean.TRUE;
            if (!Intrinsics.areEqual(value, bool)) {
                viewModel.getLiveData().setValue(bool);
                SharePermissionHelper.requestSharePermission(AppContextKt.getAppContext(), new SetLoadingStateLambda(viewModel), new ClearLoadingLambda(viewModel));
            }
        }
    }
}
