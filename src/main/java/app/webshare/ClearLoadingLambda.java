/*
 * A no-argument function that clears the view model's Boolean busy flag and returns Unit, for code
 * that expects a Function0 to run when work ends.
 */
package app.webshare;

import com.netease.uu.web.viewmodel.X5ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearLoadingLambda extends Lambda implements Function0 {
    public final X5ViewModel viewModel;

    public ClearLoadingLambda(X5ViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // setValue is used, which LiveData allows only on the main thread, so this must be invoked
        // there.
        this.viewModel.getLiveData().setValue(false);
        return Unit.INSTANCE;
    }
}
