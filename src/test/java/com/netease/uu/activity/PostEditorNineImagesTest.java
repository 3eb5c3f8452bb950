/*
 * Checks the editor's image grid stays consistent when it is full. Nine network images are put in
 * with setImages. An observer then tracks the item count by adding inserted ranges and subtracting
 * removed ones. After the first cell's delete button is clicked, the count the observer reached
 * must equal the adapter's real count. The ninth cell must then be the add tile, told apart by its
 * hidden delete button.
 */
package com.netease.uu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;
import com.netease.uu.community.model.CommunityInfo;
import com.netease.uu.model.media.MultiMediaInfo;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostEditorNineImagesTest {
    /** With nine pictures in the editor, deleting one announces the add tile coming back as the ninth cell. */
    @Test
    public void deletingOneOfNineImagesBringsAddTileBack() throws Exception {
        SignedInApp app = new SignedInApp("13900000037");
        PostEditorActivity.start(app.activity, 2, new CommunityInfo("c1", "c1", ""));
        SignedInApp.await(() -> shadowOf(app.activity).peekNextStartedActivity() != null);
        PostEditorActivity editor = Robolectric.buildActivity(PostEditorActivity.class, shadowOf(app.activity).getNextStartedActivity()).setup().get();
        ArrayList<MultiMediaInfo> nine = new ArrayList<>();
        // Network media under the server's /files/ path, so no local files or picker are needed.
        for (int i = 0; i < 9; i++) nine.add(MultiMediaInfo.Companion.newByNet(app.server.baseUrl() + "/files/" + i + ".png", 64, 48, false));
        editor.setImages(nine, false);
        RecyclerView grid = editor.getImageRecyclerView();
        // Nine child views means all nine pictures are shown before the delete.
        SignedInApp.await(() -> grid.getChildCount() == 9);
        // Starts from the current count and changes only on remove and insert notices; a plain
        // data-set-changed or item-changed notice leaves it as is, so it then falls out of step
        // with the adapter.
        int[] announced = {grid.getAdapter().getItemCount()};
        grid.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeRemoved(int start, int count) { announced[0] -= count; }
            @Override public void onItemRangeInserted(int start, int count) { announced[0] += count; }
        });
        grid.getChildAt(0).findViewById(R.id.iv_delete_chose_image).performClick();
        // Waits until nine cells show again and no layout is pending, so the positions read below
        // are settled.
        SignedInApp.await(() -> grid.getChildCount() == 9 && !grid.isLayoutRequested());
        assertEquals(grid.getAdapter().getItemCount(), announced[0]); // the rows announced are the rows there
        View last = grid.findViewHolderForAdapterPosition(8).itemView;
        // Adapter position 8 is the ninth cell, the one that must be the add tile.
        assertEquals(View.GONE, last.findViewById(R.id.iv_delete_chose_image).getVisibility());
    }
}
