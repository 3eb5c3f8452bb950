/*
 * Observer for list-valued LiveData on two fragments, chosen by type. Type 0 only asks
 * RecentContactsFragment to recompute its empty view. Other types drive NoticeListFragment from a
 * Resource. First a running pull-to-refresh is stopped and the resource status is mapped to a load
 * state. On success the failure and loading layouts are hidden, the empty view is set, and the
 * list is submitted to postAuditAdapter with a scroll-to-top decision. On failure or error the
 * loading view is hidden, and the failure layout is shown only when nothing is listed.
 * refreshAllPending is cleared on every notice-list path that returns normally.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import state.LoadStateMapper;
import app.social.ui.ScrollToTopRunnable;
import com.netease.ps.im.fragment.RecentContactsFragment;
import com.netease.uu.common.databinding.FragmentNoticeListBinding;
import com.netease.uu.community.viewmodel.NoticeListViewModel;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.NoticeListFragment;
import kotlin.jvm.internal.Intrinsics;
import room.Resource;

import java.util.Collection;
import java.util.List;

public final class FragmentListObserver implements Observer {
    public final int type;
    public final UUFragment fragment;

    public FragmentListObserver(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                RecentContactsFragment recentContactsFragment = (RecentContactsFragment) this.fragment;
                List list = (List) value;
                Intrinsics.checkNotNullParameter(recentContactsFragment, "this$0");
                // Any new list, including an empty one, makes the fragment re-evaluate whether its
                // empty placeholder should show.
                recentContactsFragment.updateEmptyView();
                return;
            default:
                NoticeListFragment noticeListFragment = (NoticeListFragment) this.fragment;
                Resource resource = (Resource) value;
                Intrinsics.checkNotNullParameter(noticeListFragment, "this$0");
                FragmentNoticeListBinding fragmentNoticeListBinding = noticeListFragment.binding;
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
                int status = resource.status;
                int loadState;
                // 0 stands for a missing status
                if (status == 0) {
                    // -1 matches none of the branches below, so a missing status only finishes the
                    // refresh and clears refreshAllPending.
                    loadState = -1;
                } else {
                    // Any other status goes through LoadStateMapper.ordinal, giving the branch value
                    // tested below (loading 0, success 1, failed 2, error 3).
                    loadState = LoadStateMapper.ordinal(status);
                }
                // Success takes the else branch, and failed and error share the first branch;
                // loading and a missing status change no views here.
                if (loadState != 1) {
                    if (loadState == 2 || loadState == 3) {
                        FragmentNoticeListBinding fragmentNoticeListBinding3 = noticeListFragment.binding;
                        if (fragmentNoticeListBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        View loadingRoot = fragmentNoticeListBinding3.loading.getRoot();
                        Intrinsics.checkNotNullExpressionValue(loadingRoot, "binding.loading.root");
                        // Loading is hidden on failure even when items are already listed, so an
                        // error during a reload leaves the existing list on screen.
                        loadingRoot.setVisibility(View.GONE);
                        ListAdapter postAuditAdapter = noticeListFragment.postAuditAdapter;
                        if (postAuditAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("postAuditNoticeAdapter");
                            throw null;
                        }
                        // The failure layout replaces the list only when the adapter is empty. For
                        // example, a failed first load with 0 items hides the empty view and the
                        // recycler and shows the failure layout, while a failed reload with 12
                        // items changes nothing else.
                        if (postAuditAdapter.getItemCount() == 0) {
                            noticeListFragment.setEmptyVisible(false);
                            FragmentNoticeListBinding fragmentNoticeListBinding4 = noticeListFragment.binding;
                            if (fragmentNoticeListBinding4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View recyclerView = fragmentNoticeListBinding4.recyclerView;
                            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
                            recyclerView.setVisibility(View.GONE);
                            FragmentNoticeListBinding fragmentNoticeListBinding5 = noticeListFragment.binding;
                            if (fragmentNoticeListBinding5 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            View loadingFailedRoot = fragmentNoticeListBinding5.layoutLoadingFailed.getRoot();
                            Intrinsics.checkNotNullExpressionValue(loadingFailedRoot, "binding.layoutLoadingFailed.root");
                            loadingFailedRoot.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    FragmentNoticeListBinding fragmentNoticeListBinding6 = noticeListFragment.binding;
                    if (fragmentNoticeListBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View loadingFailedRoot2 = fragmentNoticeListBinding6.layoutLoadingFailed.getRoot();
                    Intrinsics.checkNotNullExpressionValue(loadingFailedRoot2, "binding.layoutLoadingFailed.root");
                    loadingFailedRoot2.setVisibility(View.GONE);
                    FragmentNoticeListBinding fragmentNoticeListBinding7 = noticeListFragment.binding;
                    if (fragmentNoticeListBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    View loadingRoot2 = fragmentNoticeListBinding7.loading.getRoot();
                    Intrinsics.checkNotNullExpressionValue(loadingRoot2, "binding.loading.root");
                    loadingRoot2.setVisibility(View.GONE);
                    Collection collection = (Collection) resource.data;
                    // A null or empty list shows the empty view; for example, data of size 0 gives
                    // true and size 3 gives false.
                    noticeListFragment.setEmptyVisible(collection == null || collection.isEmpty());
                    List data = (List) resource.data;
                    // With a list present, the list is submitted and the method returns early;
                    // only the null-data case reaches the second setEmptyVisible call below.
                    if (data != null) {
                        NoticeListViewModel noticeListViewModel = noticeListFragment.viewModel;
                        if (noticeListViewModel == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        boolean scrollToTop;
                        // scrollToTop is true for a first page (no lastId from the view model)
                        // while the adapter is still empty, or when refreshAllPending requests a
                        // full refresh; otherwise it is false.
                        scrollCheck: {
                            if (noticeListViewModel.getLastId() == null) {
                                ListAdapter firstPageAdapter = noticeListFragment.postAuditAdapter;
                                if (firstPageAdapter == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("postAuditNoticeAdapter");
                                    throw null;
                                }
                                if (firstPageAdapter.getItemCount() == 0) {
                                    scrollToTop = true;
                                    break scrollCheck;
                                }
                            }
                            if (!noticeListFragment.refreshAllPending) {
                                scrollToTop = false;
                            } else {
                                scrollToTop = true;
                            }
                        }
                        ListAdapter submitAdapter = noticeListFragment.postAuditAdapter;
                        if (submitAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("postAuditNoticeAdapter");
                            throw null;
                        }
                        // The runnable, built from scrollToTop and the fragment, is submitList's
                        // commit callback, so it runs only after the new list has been applied.
                        submitAdapter.submitList(data, new ScrollToTopRunnable(scrollToTop, noticeListFragment, 1));
                        // Clearing the flag here does not alter the runnable's decision, because
                        // scrollToTop was captured before submission.
                        noticeListFragment.refreshAllPending = false;
                        return;
                    }
                    // Reached only when data is null, so the argument is always true and the empty
                    // view shows.
                    noticeListFragment.setEmptyVisible(data == null || data.size() == 0);
                }
                noticeListFragment.refreshAllPending = false;
                return;
        }
    }
}
