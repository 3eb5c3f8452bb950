/*
 * Drives paged loading for post lists of style 2 or 9 that use a LinearLayoutManager. For those
 * lists it also reports, on every scroll, whether the list has left its top.
 */
package app.social.ui;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.fragment.PostListFragment;

import events.ScrollStateEvent;

public final class PostListScrollListener extends RecyclerView.OnScrollListener {

    public final PostListFragment fragment;

    public PostListScrollListener(PostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        int style = fragment.style;
        if (style == 2 || style == 9) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // load the next page once the list is scrolled down close to its end
                if (!fragment.viewModel.noMore && dy > 0 && layoutManager.getItemCount() <
                        layoutManager.findLastCompletelyVisibleItemPosition() + 5 &&
                        (!fragment.viewModel.noMore && !fragment.viewModel.loading)) {
                    // A load fires only while scrolling down, not loading and not at the end, when
                    // itemCount < lastCompletelyVisible + 5. With 20 items it fires once item 16
                    // is fully visible (20 < 21), but not at item 15 (20 < 20 fails). page is
                    // raised before loadPosts is called.
                    fragment.viewModel.page++;
                    fragment.viewModel.loadPosts();
                }

                // Posts true when the first visible item is not position 0; the event is posted on
                // every scroll callback, not only when that state changes.
                org.greenrobot.eventbus.EventBus.getDefault()
                        .post(new ScrollStateEvent(layoutManager.findFirstVisibleItemPosition() !=
                                0));
            }
        }
    }

}
