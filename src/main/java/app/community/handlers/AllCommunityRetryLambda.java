/*
 * Retry action for the all-communities tab's loading-failure view. It ignores the clicked view,
 * hides the failure layout taken from the fragment's binding, and calls the fragment's loadData to
 * fetch the data again.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.common.databinding.FragmentAllCommunityTabBinding;
import com.netease.uu.community.fragment.AllCommunityTabFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllCommunityRetryLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final AllCommunityTabFragment fragment;

    public AllCommunityRetryLambda(final AllCommunityTabFragment allCommunityTabFragment) {
        super(1);
        this.fragment = allCommunityTabFragment;
    }

    Unit invoke1(final View view) {
        final FragmentAllCommunityTabBinding binding = this.fragment.binding;
        if (binding != null) {
            final View rootLayout = binding.loadingFailedLayout.getRoot();
            Intrinsics.checkNotNullExpressionValue((Object)rootLayout, "binding.layoutFailed.root");
            // The failure layout is hidden before the data is reloaded. A null binding throws
            // instead of reloading.
            rootLayout.setVisibility(View.GONE);
            // The reload is left entirely to the fragment. This lambda only clears the failure
            // layout before calling it.
            this.fragment.loadData();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Function1 entry point. It delegates to invoke1 and returns Unit.
     */
    @Override
    public final Unit invoke(final View view) {
        return this.invoke1(view);
    }
}
