/*
 * A click function for the search group screen that reloads the data only when the view model's
 * error message holds text. It returns Unit on every path that does not throw.
 */
package app.chat;

import android.view.View;

import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.ps.im.viewmodel.SearchViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchClickHandler extends Lambda implements Function1 {
    public final SearchGroupFragment fragment;

    public SearchClickHandler(SearchGroupFragment searchGroupFragment) {
        super(1);
        this.fragment = searchGroupFragment;
    }

    @Override
    public final Object invoke(Object object) {
        View view = (View)object;
        SearchViewModel searchViewModel = this.fragment.viewModel;
        if (searchViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        CharSequence value = searchViewModel.errorMessage.getValue();
        boolean bl2 = false;
        // A null or empty error message sets the flag and suppresses the reload, so clicks do
        // nothing unless an error message is held. The viewModel must be initialized, or the read
        // above throws.
        if (value == null || value.length() == 0) {
            bl2 = true;
        }
        if (!bl2) {
            this.fragment.loadData(true);
        }
        return Unit.INSTANCE;
    }
}
