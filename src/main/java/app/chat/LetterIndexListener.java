/*
 * Connects the friend list's letter index bar to its RecyclerView. While a letter is touched, the
 * letter appears in a hint view and the list scrolls so the matching group header reaches the top.
 * When the touch ends, the hint is cleared and hidden. Headers are found by walking the adapter's
 * current list for the first group item whose groupName equals the letter. The fragment's binding
 * and friendAdapter must be initialized, or each access throws.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.ps.im.adapter.ContactFriendAdapter;
import com.netease.ps.im.databinding.FragmentContactFriendBinding;
import com.netease.ps.im.fragment.ContactFriendFragment;
import app.ui.listener.ScrollTask;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

/**
 * Holds only the fragment; each callback reads the binding and the adapter from it afresh.
 */
public final class LetterIndexListener implements LetterIndexView.OnTouchingLetterChangedListener {
    public final ContactFriendFragment fragment;

    public LetterIndexListener(ContactFriendFragment contactFriendFragment) {
        this.fragment = contactFriendFragment;
    }

    @Override
    public final void onCancel() {
        // When the touch ends, the hint text is emptied and the view set to GONE, so it takes no
        // layout space until the next hit.
        FragmentContactFriendBinding fragmentContactFriendBinding = this.fragment.binding;
        if (fragmentContactFriendBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        fragmentContactFriendBinding.tvHitLetter.setText("");
        FragmentContactFriendBinding fragmentContactFriendBinding2 = this.fragment.binding;
        if (fragmentContactFriendBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        View hitLetter = fragmentContactFriendBinding2.tvHitLetter;
        Intrinsics.checkNotNullExpressionValue(hitLetter, "binding.tvHitLetter");
        hitLetter.setVisibility(View.GONE);
    }

    @Override
    public final void onHit(String string2) {
        // A null letter is ignored entirely, leaving the hint and the scroll position as they
        // were.
        if (string2 != null) {
            ContactFriendFragment contactFriendFragment = this.fragment;
            FragmentContactFriendBinding fragmentContactFriendBinding = contactFriendFragment.binding;
            if (fragmentContactFriendBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            fragmentContactFriendBinding.tvHitLetter.setText(string2);
            FragmentContactFriendBinding fragmentContactFriendBinding2 = contactFriendFragment.binding;
            if (fragmentContactFriendBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            View hitLetter = fragmentContactFriendBinding2.tvHitLetter;
            Intrinsics.checkNotNullExpressionValue(hitLetter, "binding.tvHitLetter");
            hitLetter.setVisibility(View.VISIBLE);
            ListAdapter friendAdapter = contactFriendFragment.friendAdapter;
            if (friendAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("friendAdapter");
                throw null;
            }
            Iterator iterator = friendAdapter.getCurrentList().iterator();
            // n10 counts adapter positions from 0. If no header matches, the loop ends without
            // scrolling while the hint stays visible.
            int n10 = 0;
            while (iterator.hasNext()) {
                int next = n10 + 1;
                ContactFriendAdapter.ContactFriend item = (ContactFriendAdapter.ContactFriend)iterator.next();
                // Only group header items can match, and the first matching header wins. Every
                // path inside this block returns, so later items are never checked.
                if (item.isGroup && Intrinsics.areEqual(item.groupName, string2)) {
                    FragmentContactFriendBinding fragmentContactFriendBinding3 = contactFriendFragment.binding;
                    if (fragmentContactFriendBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    RecyclerView recyclerView = fragmentContactFriendBinding3.rvFriend;
                    Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvFriend");
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager manager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager)layoutManager : null;
                    // Scrolling needs the first and last visible positions, so a layout manager
                    // that is not a LinearLayoutManager leaves the list where it is.
                    if (manager == null) {
                        return;
                    }
                    int n11 = manager.findFirstVisibleItemPosition();
                    int n12 = manager.findLastVisibleItemPosition();
                    // A header above the first visible row is brought in with scrollToPosition
                    // alone, with no alignment step afterward.
                    if (n10 < n11) {
                        recyclerView.scrollToPosition(n10);
                        return;
                    }
                    if (n10 <= n12) {
                        // the header is on screen: move it to the top
                        int childIndex = n10 - n11;
                        // The child index is the header's position relative to the first visible
                        // row; for example, header 12 with first visible 10 gives child 2. An
                        // index outside the attached children skips the scroll. Otherwise the view
                        // from findViewByPosition, or that child as a fallback, has its top offset
                        // scrolled away.
                        if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                            View view = manager.findViewByPosition(n10);
                            recyclerView.scrollBy(0, (view == null ? recyclerView.getChildAt(childIndex) : view).getTop());
                        }
                        return;
                    }
                    // the header is below the screen: bring it in, then align it once laid out
                    recyclerView.scrollToPosition(n10);
                    recyclerView.post(new ScrollTask(manager, recyclerView, 0));
                    return;
                }
                n10 = next;
            }
        }
    }
}
