/*
 * Runs one of three deferred UI actions chosen by kind, casting target to the type that action
 * needs. Kind 0 resets a fans list after a refresh, kind 1 scrolls a community search list to the
 * top, and any other kind refreshes a ReportManager. A target of the wrong type throws
 * ClassCastException.
 */
package app.social.ui;

import com.netease.uu.common.databinding.FragmentFansListBinding;
import com.netease.uu.community.viewmodel.FansViewModel;
import com.netease.uu.fragment.FansListFragment;
import com.netease.uu.fragment.SearchCommunityFragment;
import com.netease.uu.fragment.SearchResultFragment;
import com.netease.yunxin.report.sdk.ReportManager;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            // Although default is written first, it still only matches kinds other than 0 and 1,
            // because a Java switch picks case labels regardless of their order.
            default:
                ((ReportManager) target).refresh();
                break;
            case 1:
                SearchResultFragment fragment = (SearchCommunityFragment) target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // After a refresh's results are committed the list goes back to the top, unanimated.
                if (fragment.getRefreshing()) {
                    fragment.scrollListToTop(false);
                }
                break;
            case 0:
                FansListFragment fansListFragment = (FansListFragment) target;
                Intrinsics.checkNotNullParameter(fansListFragment, "this$0");

                FansViewModel viewModel = fansListFragment.viewModel;
                if (viewModel == null) {
                    // throwUninitializedPropertyAccessException always throws, and throw null only
                    // satisfies the compiler; with no viewModel, refreshPending is not cleared.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                } else {

                    // Only page index 0 scrolls the list back to position 0, so later pages keep
                    // the current position.
                    if (viewModel.getPageIndex() == 0) {
                        FragmentFansListBinding binding = fansListFragment.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        } else {
                            binding.recyclerView.scrollToPosition(0);
                        }
                    }
                    fansListFragment.refreshPending = false;
                    break;
                }
        }
    }
}
