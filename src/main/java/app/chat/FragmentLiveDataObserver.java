/*
 * A LiveData observer reused by four fragments, with type choosing both the fragment and the value
 * type. A String change refreshes CreateGroup2Fragment's adapter. A Boolean toggles the
 * recommend-user loading view. An Integer sets the comment screen's empty-view height. A
 * PostListHeader adds, updates or removes the header adapter at the front of PostListFragment's
 * ConcatAdapter.
 */
package app.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.fragment.CreateGroup2Fragment;
import com.netease.uu.adapter.PostListHeaderAdapter;
import com.netease.uu.common.databinding.FragmentRecommendUserBinding;
import com.netease.uu.community.fragment.FollowRecommendUserFragment;
import com.netease.uu.core.UUFragment;
import com.netease.uu.fragment.CommentMessageFragment;
import com.netease.uu.fragment.PostListFragment;
import com.netease.uu.model.PostListHeader;
import kotlin.jvm.internal.Intrinsics;

public final class FragmentLiveDataObserver implements Observer {
    public final int type;
    public final UUFragment fragment;

    public FragmentLiveDataObserver(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                CreateGroup2Fragment createGroup2Fragment = (CreateGroup2Fragment) this.fragment;
                String str = (String) value;
                Intrinsics.checkNotNullParameter(createGroup2Fragment, "this$0");
                RecyclerView.Adapter adapter = createGroup2Fragment.adapter;
                // The adapter must be set before the first emission; a null adapter throws
                // UninitializedPropertyAccessException.
                if (adapter != null) {
                    // Any emitted string, whatever its content, triggers a full
                    // notifyDataSetChanged.
                    adapter.notifyDataSetChanged();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
            case 1:
                FollowRecommendUserFragment followRecommendUserFragment = (FollowRecommendUserFragment) this.fragment;
                Boolean bool = (Boolean) value;
                Intrinsics.checkNotNullParameter(followRecommendUserFragment, "this$0");
                FragmentRecommendUserBinding fragmentRecommendUserBinding = followRecommendUserFragment.binding;
                Intrinsics.checkNotNull(fragmentRecommendUserBinding);
                View loadingRoot = fragmentRecommendUserBinding.loading.getRoot();
                Intrinsics.checkNotNullExpressionValue(loadingRoot, "binding.loading.root");
                Intrinsics.checkNotNullExpressionValue(bool, "it");
                // true shows the loading layout and false sets it to GONE; a null value has
                // already failed the check above.
                loadingRoot.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                return;
            case 2:
                CommentMessageFragment commentMessageFragment = (CommentMessageFragment) this.fragment;
                Integer integer = (Integer) value;
                ViewGroup.LayoutParams layoutParams = commentMessageFragment.binding.emptyView.getLayoutParams();
                // The Integer is used as the height in pixels; a null value throws on intValue.
                layoutParams.height = integer.intValue();
                // Setting the params back requests a new layout, so the height takes effect.
                commentMessageFragment.binding.emptyView.setLayoutParams(layoutParams);
                return;
            default:
                PostListFragment postListFragment = (PostListFragment) this.fragment;
                PostListHeader postListHeader = (PostListHeader) value;
                int i4 = PostListFragment.DEFAULT_VALUE;
                // Updates that arrive while the activity is missing or finishing are dropped, so
                // no adapter is built for a closing screen.
                if (postListFragment.getActivity() == null || postListFragment.getActivity().isFinishing()) {
                    return;
                }
                // A header counts only when it has topics or tools; a null header, or one with
                // both lists empty, takes the removal path.
                if (postListHeader != null && (!postListHeader.getTopics().isEmpty() || !postListHeader.getTools().isEmpty())) {
                    PostListHeaderAdapter postListHeaderAdapter = postListFragment.headerAdapter;
                    if (postListHeaderAdapter == null) {
                        // The adapter is created only once. argType 1 passes zoneId and a null
                        // community id, and any other argType passes a null zone and communityId.
                        if (postListFragment.argType == 1) {
                            postListFragment.headerAdapter = new PostListHeaderAdapter(postListFragment, postListHeader, postListFragment.category, postListFragment.zoneId, null);
                        } else {
                            postListFragment.headerAdapter = new PostListHeaderAdapter(postListFragment, postListHeader, postListFragment.category, null, postListFragment.communityId);
                        }
                    } else {
                        // An existing adapter keeps its identity and only swaps its data, so its
                        // ConcatAdapter entry stays in place.
                        postListHeaderAdapter.setHeader(postListHeader);
                        postListHeaderAdapter.notifyDataSetChanged();
                    }
                    ConcatAdapter concatAdapter = postListFragment.concatAdapter;
                    // Only index 0 is checked, so the header is inserted at the front once and
                    // repeated emissions add no duplicates; get(0) requires the ConcatAdapter to
                    // hold at least one adapter.
                    if (concatAdapter != null && !(concatAdapter.getAdapters().get(0) instanceof PostListHeaderAdapter)) {
                        postListFragment.concatAdapter.addAdapter(0, postListFragment.headerAdapter);
                    }
                } else {
                    ConcatAdapter concatAdapter2 = postListFragment.concatAdapter;
                    // Removal uses the stored headerAdapter instance, so it must be the same
                    // object that was added at index 0.
                    if (concatAdapter2 != null && concatAdapter2.getAdapters().get(0) instanceof PostListHeaderAdapter) {
                        postListFragment.concatAdapter.removeAdapter(postListFragment.headerAdapter);
                    }
                }
                return;
        }
    }
}
