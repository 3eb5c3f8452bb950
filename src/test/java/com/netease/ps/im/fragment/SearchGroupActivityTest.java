package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.ps.im.R;
import com.netease.ps.im.activity.SearchGroupActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchGroupActivityTest {
    /** Issue 21 (11): the group search screen (which nothing in the tree opens), once IM is signed in, searches the typed words on the keyboard's search key. */
    @Test
    public void searchKeyListsMatchingTeams() throws Exception {
        SignedInApp app = new SignedInApp("13800002111");
        ChatsPageSignInTest.openChats(app);
        SearchGroupTest.createTeams();
        SearchGroupActivity.start(app.activity);
        SearchGroupActivity screen = Robolectric.buildActivity(SearchGroupActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        EditText edit = screen.findViewById(R.id.edit);
        edit.setText("raid");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        SignedInApp.await(() -> list.getAdapter().getItemCount() == 2, 40);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.emptyBg).getVisibility());
    }
}
