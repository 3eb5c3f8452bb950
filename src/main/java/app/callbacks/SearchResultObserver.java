/*
 * A LiveData observer that serves two screens, chosen by kind. A kind of 0 pushes a Boolean into
 * the top switch of the user info screen; any other value handles a Resource of community search
 * results in the search fragment. For search results it stops a running pull-to-refresh when the
 * load did not succeed and maps the resource status to a state code. On success it sets the empty
 * state and fills or updates the SearchCommunityAdapter held in the fragment's ConcatAdapter.
 * Failure states hide the list and empty views and show the loading-failed layout.
 */
package app.callbacks;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.ps.im.activity.UserInfoActivity;
import com.netease.ps.im.databinding.ActivityUserInfoBinding;
import com.netease.uu.community.adapter.SearchCommunityAdapter;
import com.netease.uu.fragment.SearchCommunityFragment;
import app.social.ui.CommunityInfoFollowHandler;
import app.social.ui.DispatchRunnable;
import state.LoadStateMapper;
import room.Resource;

import java.util.Collection;
import java.util.List;

public final class SearchResultObserver implements Observer {
    /**
     * kind picks the branch in onChanged and so decides the type that target is cast to; a
     * mismatched pair fails with ClassCastException.
     */
    public final int kind;
    public final Object target;

    @Override
    public final void onChanged(Object newValue) {
        switch (kind) {
            case 0 -> {
                UserInfoActivity activity = (UserInfoActivity) target;
                Boolean checked = (Boolean) newValue;
                UserInfoActivity.Companion companion = UserInfoActivity.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ActivityUserInfoBinding binding = activity.binding;
                if (binding != null) {
                    SwitchCompat blacklistSwitch = binding.topSwitch;
                    // A null value fails this check before the switch changes.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checked, "it");
                    blacklistSwitch.setChecked(checked);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            default -> {
                SearchCommunityFragment fragment = (SearchCommunityFragment) target;
                Resource result = (Resource) newValue;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Only a result that did not succeed ends the refresh here; a successful one is
                // not finished by this method.
                if (fragment.getBinding().refreshLayout.isRefreshing() && !result.isSuccess()) {
                    fragment.getBinding().refreshLayout.finishRefresh();
                }

                // status 0 stands for no state
                int state;
                if (result.status == 0) {
                    state = -1;
                } else {
                    // Any other status goes through LoadStateMapper.ordinal and the fragment's
                    // indexMap, and the resulting code picks the branch below.
                    state = SearchCommunityFragment.SearchTypeMap.indexMap[LoadStateMapper.ordinal(result.status)];
                }

                // State 1 is the data branch, and states 2 and 3 show the failure layout. A state
                // of -1, or any other code, changes no views.
                if (state != 1) {
                    if (state == 2 || state == 3) {
                        View llEmpty = fragment.getBinding().llEmpty;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(llEmpty, "binding.llEmpty");
                        llEmpty.setVisibility(View.GONE);
                        View refreshLayout = fragment.getBinding().refreshLayout;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(refreshLayout, "binding.refreshLayout");
                        refreshLayout.setVisibility(View.GONE);
                        View root = fragment.getBinding().layoutLoadingFailed.getRoot();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(root, "binding.layoutLoadingFailed.root");
                        root.setVisibility(View.VISIBLE);
                    }
                } else {
                    Collection matchResult = (Collection) result.data;

                    boolean isEmpty;
                    // Null data counts as empty, the same as an empty collection.
                    if (matchResult != null && !matchResult.isEmpty()) {
                        isEmpty = false;
                    } else {
                        isEmpty = true;
                    }

                    fragment.showEmptyState(isEmpty);
                    Collection sequence = (Collection) result.data;
                    // With empty or null data, no list is submitted, so the adapter keeps whatever
                    // it last held.
                    if ((sequence == null || sequence.isEmpty() ? 1 : 0) == 0) {
                        // The first non-empty result creates the SearchCommunityAdapter, fills it
                        // and adds it to the ConcatAdapter; later results reuse the adapter in the
                        // first slot.
                        if (fragment.getConcatAdapter().getAdapters().isEmpty()) {
                            ListAdapter adapter = new SearchCommunityAdapter(new CommunityInfoFollowHandler(fragment));
                            adapter.submitList((List) result.data);
                            fragment.getConcatAdapter().addAdapter(adapter);
                        } else {
                            Object firstAdapter = fragment.getConcatAdapter().getAdapters().get(0);
                            // If the first adapter in the ConcatAdapter is some other type, the
                            // new results are not submitted anywhere.
                            if (firstAdapter instanceof SearchCommunityAdapter) {
                                firstAdapter = (SearchCommunityAdapter) firstAdapter;
                            } else {
                                firstAdapter = null;
                            }

                            // The DispatchRunnable built with the fragment and 1 runs once the
                            // adapter has committed the new list.
                            if (firstAdapter != null) {
                                ((SearchCommunityAdapter) firstAdapter).submitList((List) result.data, new DispatchRunnable(fragment, 1));
                            }
                        }
                    }
                }
            }
        }
    }

    public SearchResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
