package com.netease.uu.community.fragment;

import static com.netease.uu.community.fragment.CommunityContentFragmentTest.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.SignedInApp;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZonePreferenceReAddTest {
    /** In edit mode, the last own zone removed (a placeholder shows) and added back keeps its remove button. */
    @Test
    public void zoneAddedBackAfterPlaceholderKeepsEditMode() throws Exception {
        SignedInApp app = new SignedInApp("13900006004");
        CommunityContentFragment content = app.main.communityFragment.contentFragment;
        content.binding.imageView.performClick();
        SignedInApp.await(() -> dialog(content) != null && adventure(dialog(content).binding.rvZone, false) != null);
        RecyclerView rows = dialog(content).binding.rvZone;
        tap(adventure(rows, false)); // added to the own zones
        SignedInApp.await(() -> adventure(rows, true) != null);
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.action)); // Edit
        SignedInApp.await(() -> adventure(rows, true).findViewById(R.id.action_right).getVisibility() == View.VISIBLE);
        tap(adventure(rows, true)); // removed: the placeholder takes its place
        SignedInApp.await(() -> adventure(rows, false) != null);
        tap(adventure(rows, false)); // added back
        SignedInApp.await(() -> adventure(rows, true) != null);
        assertEquals(View.VISIBLE, adventure(rows, true).findViewById(R.id.action_right).getVisibility());
    }

    /** The Adventure row shown (not one animating away) among the own zones (position 1) or the recommended ones. */
    private static View adventure(RecyclerView rows, boolean own) {
        for (int p = own ? 1 : 2; p < (own ? 2 : rows.getAdapter().getItemCount()); p++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(p);
            TextView name = holder == null ? null : holder.itemView.findViewById(R.id.name);
            if (name != null && "Adventure".contentEquals(name.getText())) return holder.itemView;
        }
        return null;
    }

    /** Taps once the app's guard against a second tap within 800 ms has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }
}
