package com.netease.ps.im.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.netease.ps.im.activity.SearchFriendGroupActivity;
import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


/** The chats page's menu, its search entry: the friend and group search screen with a search typed in. */
final class SearchFromMenu {
    private SearchFromMenu() {
    }

    static SearchFriendGroupActivity search(SignedInApp app, RecentContactsFragment chats, int page, String text) {
        ((IMFragment) chats.getParentFragment()).binding.menuChatButton.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.action_second).performClick();
        SearchFriendGroupActivity screen = Robolectric.buildActivity(SearchFriendGroupActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        screen.binding.viewpager2.setCurrentItem(page, false);
        layout(screen.binding.viewpager2);
        screen.binding.searchInput.setText(text);
        screen.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        layout(screen.binding.viewpager2);
        return screen;
    }

    /** Frames are paused (the splash's endless animations), so the pages are laid out here. */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
