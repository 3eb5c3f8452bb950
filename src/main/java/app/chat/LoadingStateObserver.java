/*
 * LiveData observer whose constructor type picks a fragment and decides what a change means to it.
 * Type 0 reads the value as a loading flag for SearchGroupFragment. Type 1 reads it as an
 * operation window response for MainFragment. Any other type reads it as a refreshing flag for
 * RecommendTabFragment. Each branch casts the fragment, so the fragment passed in must be of the
 * class its type expects.
 */
package app.chat;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ListAdapter;

import com.netease.uu.utils.FilePickerUtils;
import app.main.listeners.OperationWindowTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.netease.ps.im.databinding.FragmentSearchGroupBinding;
import com.netease.ps.im.fragment.SearchGroupFragment;
import com.netease.sj.fragment.MainFragment;
import com.netease.uu.common.databinding.FragmentCommunityRecommendTabBinding;
import com.netease.uu.community.fragment.RecommendTabFragment;
import com.netease.uu.core.UUFragment;
import com.netease.uu.model.response.OperationWindowResponse;

import java.io.File;
import java.util.Collection;

public final class LoadingStateObserver<T> implements Observer<T> {

    public final int type;
    public final UUFragment fragment;

    public LoadingStateObserver(UUFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object onChanged) {
        switch (this.type) {
            case 0:
                Boolean bool = (Boolean) onChanged;
                FragmentSearchGroupBinding binding = ((SearchGroupFragment) this.fragment).binding;
                View view = binding.llEmpty;
                // The empty view is hidden on every change before the loading view is decided.
                view.setVisibility(View.GONE);
                ListAdapter listAdapter = ((SearchGroupFragment) this.fragment).adapter;
                Collection<?> currentList = listAdapter.getCurrentList();
                // The loading view is switched only when the list is empty and no pull-to-refresh
                // is running, so it never covers results already loaded or shows along with the
                // refresh layout's own state.
                if ((currentList == null || currentList.isEmpty()) && !((SearchGroupFragment) this.fragment).binding.refreshLayout.isRefreshing()) {
                    FragmentSearchGroupBinding binding2 = ((SearchGroupFragment) this.fragment).binding;
                    View view2 = binding2.loading.getRoot();
                    view2.setVisibility(bool.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                }
                return;
            case 1:
                OperationWindowResponse operationWindowResponse = (OperationWindowResponse) onChanged;
                // A null response counts as not needing display and goes to the sign-up task
                // check.
                if (operationWindowResponse != null ? operationWindowResponse.isNeedDisplay() : false) {
                    String imgUrl = operationWindowResponse.imgUrl;
                    // The image is fetched as a file at its original size, with the memory cache
                    // skipped, and the target gets the response to use with that file.
                    RequestBuilder<File> skipMemoryCache = (RequestBuilder<File>) Glide.with(((MainFragment) this.fragment).requireContext())
                            .asFile()
                            .load(imgUrl != null ? FilePickerUtils.toOriginalSizeUrl(imgUrl) : null)
                            .skipMemoryCache(true);
                    skipMemoryCache.into(new OperationWindowTarget((MainFragment) this.fragment, operationWindowResponse));
                    return;
                } else {
                    ((MainFragment) this.fragment).checkSignUpTask();
                    return;
                }
            default:
                Boolean bool2 = (Boolean) onChanged;
                // The value must be non-null to unbox. true only plays the refresh animation on
                // the layout, and false ends the refresh.
                if (bool2) {
                    FragmentCommunityRecommendTabBinding binding3 = ((RecommendTabFragment) this.fragment).binding;
                    binding3.refreshLayout.autoRefreshAnimationOnly();
                    return;
                } else {
                    FragmentCommunityRecommendTabBinding binding4 = ((RecommendTabFragment) this.fragment).binding;
                    binding4.refreshLayout.finishRefresh();
                    return;
                }
        }
    }

}
