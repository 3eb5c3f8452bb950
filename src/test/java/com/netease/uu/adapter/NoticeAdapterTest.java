/*
 * Stores notices through AppDatabase's notice DAO and checks that they reach NoticeAdapter by two
 * paths. The first is a LivePagedListBuilder over the DAO's paged source, with the adapter shown
 * in a RecyclerView. The second observes NoticeViewModel's pagedNotices directly. Both observe
 * forever, so paged lists arrive without a lifecycle owner.
 */
package com.netease.uu.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.uu.SignedInApp;
import com.netease.uu.database.AppDatabase;
import com.netease.uu.database.viewmodel.NoticeViewModel;
import com.netease.uu.model.Notice;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoticeAdapterTest {
    /** A notice stored on the device shows as a row of the notice list, paged from the database as the notices page does. */
    @Test
    public void storedNoticeShowsAsRow() throws Exception {
        Notice notice = new Notice();
        notice.id = "n1";
        notice.title = "Maintenance tonight";
        AppDatabase.getInstance().noticeDao().insertAll(Collections.singletonList(notice));
        // Pages of 20 from the DAO's source; the one notice fits in the first page.
        LiveData<PagedList<Notice>> notices = new LivePagedListBuilder<>(AppDatabase.getInstance().noticeDao().getNoticesPaged(), 20).build();
        NoticeAdapter adapter = new NoticeAdapter();
        // Each paged list emitted is submitted to the adapter.
        notices.observeForever(adapter::submitList);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // The list must be in a window to lay out and create row views.
        activity.setContentView(list);
        // Rows appear only after the paged list is loaded and submitted, so the test waits for a
        // child.
        SignedInApp.await(() -> list.getChildCount() > 0);
        NoticeAdapter.NoticeViewHolder row = (NoticeAdapter.NoticeViewHolder) list.getChildViewHolder(list.getChildAt(0));
        assertEquals("Maintenance tonight", row.binding.title.getText().toString());
    }

    /** A notice stored on the device reaches the notice list through the notice view model. */
    @Test
    public void noticeViewModelDeliversStoredNotice() throws Exception {
        Notice notice = new Notice();
        notice.id = "n2";
        notice.title = "Server update";
        AppDatabase.getInstance().noticeDao().insertAll(Collections.singletonList(notice));
        NoticeAdapter adapter = new NoticeAdapter();
        new NoticeViewModel().pagedNotices.observeForever(adapter::submitList);
        // A list may arrive before the inserted notice is in it, so the wait checks the content,
        // not just that a list arrived.
        SignedInApp.await(() -> adapter.getCurrentList() != null && adapter.getCurrentList().contains(notice));
        assertTrue(adapter.getCurrentList().contains(notice));
    }
}
