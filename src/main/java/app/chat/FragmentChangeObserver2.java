/*
 * A LiveData observer whose type field picks the fragment it serves. Type 0 stores a Boolean into
 * RecentContactsFragment's groupsEmpty and redraws its empty view. Any other type treats the
 * fragment as a NoticeListFragment and ends a pull-to-refresh in progress. The fragment and the
 * value are both cast according to type, so a mismatched constructor pair fails with
 * ClassCastException on the first change.
 */
package app.chat;

import androidx.lifecycle.Observer;

import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.uu.common.databinding.FragmentNoticeListBinding;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.NoticeListFragment;
import room.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentChangeObserver2 implements Observer {
    public final int type;
    public final UUFragment fragment;

    public FragmentChangeObserver2(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        // Type 0 expects a RecentContactsFragment and a non-null Boolean; every other type value
        // falls through to the notice-list branch.
        switch (this.type) {
            case 0:
                RecentContactsFragment recentContactsFragment = (RecentContactsFragment) this.fragment;
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
                // A null Boolean throws here, before groupsEmpty is touched.
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                recentContactsFragment.groupsEmpty = bool.booleanValue();
                recentContactsFragment.updateEmptyView();
                return;
            default:
                NoticeListFragment noticeListFragment = (NoticeListFragment) this.fragment;
                Resource resource = (Resource) value;
                Intrinsics.checkNotNullParameter(noticeListFragment, "this$0");
                FragmentNoticeListBinding fragmentNoticeListBinding = noticeListFragment.binding;
                // A null binding means the view was never bound, and the helper throws
                // UninitializedPropertyAccessException; the throw null after it is never reached.
                if (fragmentNoticeListBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else if (fragmentNoticeListBinding.refreshLayout.isRefreshing()) {
                    FragmentNoticeListBinding fragmentNoticeListBinding2 = noticeListFragment.binding;
                    if (fragmentNoticeListBinding2 != null) {
                        fragmentNoticeListBinding2.refreshLayout.finishRefresh();
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // The pending flag is cleared on every path that reaches here, including when no
                // refresh indicator was showing.
                noticeListFragment.refreshNoticePending = false;
                return;
        }
    }
}
