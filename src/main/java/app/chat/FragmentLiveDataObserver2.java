/*
 * LiveData observer shared by two fragments, where the type given at construction picks both the
 * branch and the class the fragment is cast to. Type 0 handles a failure signal for
 * SearchGroupFragment and ignores the value: it hides the loading view, shows the failure view
 * only if nothing is loaded, and shows a network error toast. Every other type reads the value as
 * a Boolean for FollowedFragment and passes it to the footer adapter's no-more flag.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.ps.im.databinding.FragmentSearchGroupBinding;
import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.sj.R;
import com.netease.uu.adapter.PostListFooterAdapter;
import com.netease.uu.community.fragment.FollowedFragment;
import com.netease.uu.core.UUFragment;

public final class FragmentLiveDataObserver2 implements Observer {

    /**
     * Must match the fragment: 0 needs a SearchGroupFragment and any other value a
     * FollowedFragment, or the cast throws ClassCastException.
     */
    public final int type;
    public final UUFragment fragment;

    public FragmentLiveDataObserver2(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                FragmentSearchGroupBinding binding = ((SearchGroupFragment) this.fragment).binding;
                View view = binding.loading.getRoot();
                // The failure view shows only when the adapter holds no items, so results already
                // loaded stay visible after an error.
                view.setVisibility(View.GONE);
                FragmentSearchGroupBinding binding2 = ((SearchGroupFragment) this.fragment).binding;
                View view2 = binding2.layoutLoadingFailed.getRoot();
                ListAdapter listAdapter = ((SearchGroupFragment) this.fragment).adapter;
                view2.setVisibility(listAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                ToastHelper.showToast(((SearchGroupFragment) this.fragment).getActivity(), ((SearchGroupFragment) this.fragment).getString(R.string.network_error_retry));
                return;
            default:
                // The value must be a non-null Boolean, since it is unboxed below.
                Boolean bool = (Boolean) value;
                Object footerAdapter = null;
                // Take the first footer adapter in the concat adapter
                for (Object adapter : ((FollowedFragment) this.fragment).concatAdapter.getAdapters()) {
                    if (adapter instanceof PostListFooterAdapter) {
                        footerAdapter = adapter;
                        break;
                    }
                }
                // If the concat adapter holds no PostListFooterAdapter, the change is dropped.
                if (footerAdapter instanceof PostListFooterAdapter) {
                    PostListFooterAdapter postListFooterAdapter = (PostListFooterAdapter) footerAdapter;
                    postListFooterAdapter.setNoMore(bool.booleanValue());
                    return;
                }
                return;
        }
    }

}
