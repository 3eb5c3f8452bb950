/*
 * One-argument function that ends a load: it clears the busy flag and stores the passed Boolean in
 * the view model's error live data.
 */
package app.webshare;

import androidx.lifecycle.MutableLiveData;

import com.netease.uu.web.viewmodel.X5ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SetLoadingStateLambda extends Lambda implements Function1 {
    public final X5ViewModel viewModel;

    public SetLoadingStateLambda(X5ViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing throws if the argument is null, and the cast throws if it is not a Boolean.
        boolean error = (Boolean) obj;
        // Both setValue calls require the main thread.
        this.viewModel.getLiveData().setValue(false);
        this.viewModel.getErrorLiveData().setValue(error);
        return Unit.INSTANCE;
    }
}
