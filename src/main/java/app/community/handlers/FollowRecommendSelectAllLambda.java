/*
 * Handler for the select-all check box on the recommended-users screen. It turns off clicks on the
 * box and copies the box's checked state onto every RecommendFollowUser in the adapter's current
 * list. It redraws all rows, then enables the confirm button only when the box is checked and the
 * list is not empty. Finally it launches clickEnableContinuation for the fragment in the
 * lifecycle's coroutine scope. Each step re-reads the fragment's binding and throws if it is null.
 */
package app.community.handlers;

import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.adapter.RecommendUserAdapter;
import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.model.RecommendFollowUser;

import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;

public final class FollowRecommendSelectAllLambda extends Lambda<Unit> implements Function1<View, Unit> {

    public final FollowRecommendUserFragment fragment;

    public FollowRecommendSelectAllLambda(final FollowRecommendUserFragment followRecommendUserFragment) {
        super(1);
        fragment = followRecommendUserFragment;
    }

    // Applies the select-all check box to every user, then updates the confirm button.
    Unit invoke1(final View view) {
        final FragmentRecommendUserBinding binding = fragment.binding;
        Intrinsics.checkNotNull((Object)binding);
        // Nothing in this method makes the box clickable again. Only the coroutine launched at the
        // end is left to do that.
        binding.checkBox.setClickable(false);
        final FragmentRecommendUserBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding2);
        final RecyclerView.Adapter adapter = binding2.recyclerView.getAdapter();
        final boolean isUserAdapter        = adapter instanceof RecommendUserAdapter;
        RecommendUserAdapter recommendUserAdapter;
        if (isUserAdapter) {
            recommendUserAdapter = (RecommendUserAdapter)adapter;
        }
        else {
            recommendUserAdapter = null;
        }
        if (recommendUserAdapter != null) {
            final FragmentRecommendUserBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull((Object)binding3);
            // The box's current state is applied to every user. For example, a checked box marks
            // all rows as checked.
            final boolean checked = binding3.checkBox.isChecked();
            final Iterator<RecommendFollowUser> iterator = ((Iterable<RecommendFollowUser>)recommendUserAdapter.getCurrentList()).iterator();
            while (iterator.hasNext()) {
                iterator.next().setChecked(checked);
            }
            // The range covers the whole list, starting at 0. With an empty list the count is 0
            // and nothing is redrawn.
            recommendUserAdapter.notifyItemRangeChanged(0, recommendUserAdapter.getCurrentList().size());
        }
        final FragmentRecommendUserBinding binding4 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding4);
        final View actionButton = binding4.actionButton;
        final FragmentRecommendUserBinding binding5 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding5);
        boolean enabled = false;
        // The button stays disabled when the box is unchecked, when the adapter is not a
        // RecommendUserAdapter, or when its list is empty. For example, a checked box with 3 users
        // enables it, and a checked box with 0 users does not.
        if (binding5.checkBox.isChecked()) {
            final FragmentRecommendUserBinding binding6 = fragment.binding;
            Intrinsics.checkNotNull((Object)binding6);
            final RecyclerView.Adapter adapter2 = binding6.recyclerView.getAdapter();
            final boolean isUserAdapter2        = adapter2 instanceof RecommendUserAdapter;
            RecommendUserAdapter recommendUserAdapter2;
            if (isUserAdapter2) {
                recommendUserAdapter2 = (RecommendUserAdapter)adapter2;
            }
            else {
                recommendUserAdapter2 = null;
            }
            if (recommendUserAdapter2 != null) {
                final Collection currentList = recommendUserAdapter2.getCurrentList();
                if (currentList != null && !currentList.isEmpty()) {
                    enabled = true;
                }
            }
        }
        actionButton.setEnabled(enabled);
        final Lifecycle lifecycle = fragment.getLifecycle();
        Intrinsics.checkNotNullExpressionValue((Object)lifecycle, "lifecycle");
        // The coroutine is launched with default start in the lifecycle's scope, so it is
        // cancelled when the fragment's lifecycle is destroyed.
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> ClickEnableContinuationKt.clickEnableContinuation(fragment, continuation));
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke(final View view) {
        return this.invoke1(view);
    }
}
