/*
 * Callback that syncs the recommended-users controls from two flags. The select-all box shows the
 * inverse of the first flag, and the second flag decides whether the confirm button is enabled.
 */
package app.community.handlers;

import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FollowRecommendUserStateLambda extends Lambda<Unit> implements Function2<Boolean, Boolean, Unit>  {

    public final FollowRecommendUserFragment fragment;

    public FollowRecommendUserStateLambda(final FollowRecommendUserFragment followRecommendUserFragment) {
        super(2);
        fragment = followRecommendUserFragment;
    }

    Unit invoke1(final boolean hasUnchecked, final boolean hasChecked) {
        final FragmentRecommendUserBinding binding = fragment.binding;
        Intrinsics.checkNotNull((Object)binding);
        // For example, (false, true) checks the box and enables the button, and (true, false)
        // clears the box and disables the button.
        binding.checkBox.setChecked(!hasUnchecked);
        final FragmentRecommendUserBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull((Object)binding2);
        binding2.actionButton.setEnabled(hasChecked);
        return Unit.INSTANCE;
    }

    @Override
    public final Unit invoke(final Boolean hasUnchecked, final Boolean hasChecked) {
        return this.invoke1(hasUnchecked, hasChecked);
    }
}
