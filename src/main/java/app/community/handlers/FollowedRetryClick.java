/*
 * Handles the retry button on the followed-content screen: it hides the loading-failed layout,
 * shows the refresh container and starts an automatic refresh on it.
 */
package app.community.handlers;

import android.view.View;

import com.netease.uu.common.databinding.FragmentCommunityFollowContentBinding;
import com.netease.uu.community.fragment.FollowedFragment;

import listener.ViewClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class FollowedRetryClick extends ViewClickListener {
    public final FollowedFragment fragment;

    @Override
    public final void onViewClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        // The fragment's binding must be non-null, so the click is valid only while the fragment's
        // view exists; otherwise checkNotNull throws.
        FragmentCommunityFollowContentBinding binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        View root = binding.layoutLoadingFailed.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLoadingFailed.root");
        // The refresh container is made visible before autoRefresh is called.
        root.setVisibility(View.GONE);
        // The binding is read again from the fragment before each step rather than held across
        // steps.
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        root = binding.refreshRoot;
        Intrinsics.checkNotNullExpressionValue(root, "binding.refreshRoot");
        root.setVisibility(View.VISIBLE);
        binding = this.fragment.binding;
        Intrinsics.checkNotNull(binding);
        binding.refreshRoot.autoRefresh();
    }

    public FollowedRetryClick(FollowedFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
