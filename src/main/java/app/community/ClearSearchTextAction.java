/*
 * A Kotlin one-argument lambda that ignores its argument, empties the search field of
 * SearchCommunityActivity and returns Unit.
 */
package app.community;

import com.netease.uu.common.databinding.ActivitySearchCommunityBinding;
import com.netease.uu.community.activity.SearchCommunityActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ClearSearchTextAction extends Lambda implements Function1 {
    public final SearchCommunityActivity activity;

    public ClearSearchTextAction(SearchCommunityActivity searchCommunityActivity) {
        super(1);
        this.activity = searchCommunityActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        ActivitySearchCommunityBinding binding = this.activity.binding;
        // With the field emptied, the text-length checks in SearchStateCallback hide both the
        // empty hint and the loading view on its next run.
        if (binding != null) {
            binding.edit.setText("");
            return Unit.INSTANCE;
        }
        // This is reached only when binding has not been set yet, and it throws.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
