package com.netease.ps.im.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.netease.ps.im.R;
import com.netease.ps.im.activity.SearchGroupActivity;
import com.netease.uu.SignedInApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchGroupActivityTest {
    /** The group search screen (which nothing in the tree opens) searches the typed words on the keyboard's search key; with no team matching it shows its empty background (the listing of matches is SearchGroupTest's). */
    @Test
    public void searchKeyWithoutMatchShowsEmptyBackground() throws Exception {
        SignedInApp app = new SignedInApp("13800002111");
        SearchGroupActivity.start(app.activity);
        SearchGroupActivity screen = Robolectric.buildActivity(SearchGroupActivity.class,
                shadowOf(app.activity).getNextStartedActivity()).setup().get();
        EditText edit = screen.findViewById(R.id.edit);
        edit.setText("raid");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View empty = screen.findViewById(R.id.emptyBg);
        SignedInApp.await(() -> empty.getVisibility() == View.VISIBLE, 40);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
}
