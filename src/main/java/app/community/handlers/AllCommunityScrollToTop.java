/*
 * Scrolls the list of the all-communities screen's current tab back to the top when called as a
 * no-argument callback. It finds the tab fragment in the activity's support fragment manager by a
 * tag made of the letter f and the pager's current item index. It then calls the scrollToTop
 * extension on that tab's RecyclerView. If there is no activity, no fragment under that tag, or a
 * fragment of another type, nothing happens and Unit is returned.
 */
package app.community.handlers;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.common.databinding.FragmentAllCommunityBinding;
import com.netease.uu.common.databinding.FragmentAllCommunityTabBinding;
import com.netease.uu.community.fragment.AllCommunityFragment;
import com.netease.uu.community.fragment.AllCommunityTabFragment;
import com.netease.uu.utils.RecyclerViewExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AllCommunityScrollToTop extends Lambda implements Function0 {
    public final AllCommunityFragment fragment;

    public AllCommunityScrollToTop(AllCommunityFragment fragment) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        final FragmentActivity activity = this.fragment.getActivity();
        Fragment findFragmentByTag;
        if (activity != null) {
            final FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                // Example: with the pager on item 2 the tag is "f2". The lookup finds a fragment
                // only if one was added under a tag of exactly this form.
                final StringBuilder sb = new StringBuilder().append('f');
                final FragmentAllCommunityBinding binding = this.fragment.binding;
                if (binding != null) {
                    sb.append(binding.pager.getCurrentItem());
                    findFragmentByTag = supportFragmentManager.findFragmentByTag(sb.toString());
                }
                else {
                    // An unset binding on the host fragment throws here instead of skipping the
                    // scroll.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            else {
                findFragmentByTag = null;
            }
        }
        else {
            findFragmentByTag = null;
        }
        AllCommunityTabFragment allCommunityTabFragment;
        // A fragment of any other type under the tag counts as no match, so the scroll is skipped.
        if (findFragmentByTag instanceof AllCommunityTabFragment) {
            allCommunityTabFragment = (AllCommunityTabFragment)findFragmentByTag;
        }
        else {
            allCommunityTabFragment = null;
        }
        if (allCommunityTabFragment != null) {
            final FragmentAllCommunityTabBinding binding2 = allCommunityTabFragment.binding;
            if (binding2 != null) {
                final RecyclerView recyclerView = binding2.recyclerView;
                Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                RecyclerViewExtKt.scrollToTop(recyclerView);
            }
            else {
                // The tab fragment was found but its binding was never set, which throws rather
                // than returning.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
