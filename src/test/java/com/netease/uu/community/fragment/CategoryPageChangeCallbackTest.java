/*
 * Checks that selecting a page of the community category pager writes an enter event for that
 * category to the event log on disk. The callback gets a single category, cat7, and is told that
 * page 0 is selected. The test then polls the event directory for the first matching log file and
 * asserts that both the event name and the category id appear in it.
 */
package com.netease.uu.community.fragment;

import static org.junit.Assert.assertTrue;

import com.netease.uu.community.model.CommunityCategory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.eventlog.EventLogger;
import app.eventlog.LogFileFilter;
import app.image.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageChangeCallbackTest {
    /** Selecting a category page of the community pager records an enter event for that category. */
    @Test
    public void selectedPageRecordsEnterEvent() throws Exception {
        // commit writes the two agreement preferences synchronously, so they are in place before
        // the callback runs.
        AppPrefs.getPrefs().edit().putBoolean("have_displayed_agreement_when_launch_1", true)
                .putBoolean("show_agreement_for_690", false).commit();
        // Page 0 indexes the one-element list, so the selected category is cat7.
        new CategoryPageChangeCallback(Collections.singletonList(new CommunityCategory("cat7", "Games"))).onPageSelected(0);

        File dir = EventLogger.InstanceHolder.instance.getEventDir();
        String text = "";
        // Polls every 50 ms for at most 100 tries, about five seconds, and stops as soon as the
        // text names cat7.
        for (int i = 0; i < 100 && !text.contains("cat7"); i++) {
            Thread.sleep(50);
            File[] files = dir.listFiles(LogFileFilter.INSTANCE);
            // A missing directory or no matching file reads as empty text, so the loop keeps
            // waiting instead of throwing; only the first file is read.
            text = files == null || files.length == 0 ? "" : new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        }
        assertTrue(text.contains("CTAB_ALL_COMMUNITY_CATEGORY_ITEM_CLICK"));
        assertTrue(text.contains("cat7"));
    }
}
