/*
 * Exposes the app database's notices as a LiveData paged list, built once when the view model is
 * created from the notice DAO's data source with a page size of 20.
 */
package com.netease.uu.database.viewmodel;

import app.database.dao.NoticeDao;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.netease.uu.database.AppDatabase;
import com.netease.uu.model.Notice;

public class NoticeViewModel extends ViewModel {

    public final LiveData<PagedList<Notice>> pagedNotices;

    public NoticeViewModel() {
        NoticeDao noticeDao = AppDatabase.getInstance().getNoticeDao();
        pagedNotices = new LivePagedListBuilder<>(noticeDao.getNoticesPaged(), 20).build();
    }
}
