/*
 * Builds an ImageFolderPopUpWindow on a bare Activity with two folders of made-up local images and
 * checks the RecyclerView rows. The popup is never shown, so its content view is laid out by hand
 * at 1080x1920. The test checks each folder's name and bracketed count, that a row tap gives the
 * listener that folder's own object, and that the tapped row shows its chosen label after another
 * layout pass.
 */
package com.netease.uu.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.sj.R;
import com.netease.uu.model.media.ImageFolder;
import com.netease.uu.model.media.MultiMediaInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Job 29, the picker's folder list: it lists each folder with its count and reports the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ImageFolderPopUpWindowTest {

    /**
     * Creates count media entries with paths under /sdcard/name and uses the first entry's URL as
     * the cover; count must be at least 1, or media.get(0) throws.
     */
    private static ImageFolder folder(String name, int count) {
        ArrayList<MultiMediaInfo> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            media.add(MultiMediaInfo.newByLocal(false, "/sdcard/" + name + "/" + i + ".jpg", 10, 10, 1L));
        }
        return new ImageFolder(name, media.get(0).getUrl()).setMediaList(media);
    }

    @Test
    public void listsFoldersAndReportsTheTappedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ImageFolder> folders = Arrays.asList(folder("All", 3), folder("Camera", 2));
        ImageFolderPopUpWindow popup = new ImageFolderPopUpWindow(activity, folders);
        // A one-element array lets the anonymous listener hand back the folder it received.
        final ImageFolder[] chosen = new ImageFolder[1];
        popup.setChoseFolderListener(new ImageFolderPopUpWindow.OnFolderChoseListener() {
            @Override
            public void onChose(int position, ImageFolder folder) {
                chosen[0] = folder;
            }

            @Override
            public void onHide() {
            }
        });
        View root = popup.getContentView();
        // Measuring and laying out give the RecyclerView a size so it binds rows; the idle then
        // runs any queued layout work before rows are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = root.findViewById(R.id.rv_choose_image_folder);
        // Two folders fit easily in 1920 pixels, so each has a bound row.
        assertEquals(2, list.getChildCount());
        View row = list.getChildAt(1);
        assertEquals("Camera", ((TextView) row.findViewById(R.id.tv_folder_name)).getText().toString());
        // Camera holds two images, shown as (2).
        assertEquals("(2)", ((TextView) row.findViewById(R.id.tv_folder_image_size)).getText().toString());

        row.performClick();
        // Same object, not merely an equal one: the listener gets the entry from the list passed
        // in.
        assertSame(folders.get(1), chosen[0]);
        // The tapped folder is marked once the list is laid out again.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.view_folder_chose_label).getVisibility());
    }
}
