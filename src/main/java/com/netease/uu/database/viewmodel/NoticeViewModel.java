package com.netease.uu.database.viewmodel;

import app.database.dao.NoticeDao;

import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;

import com.netease.uu.database.AppDatabase;

/**
 * Builds a paged list of notices from the notice DAO.
 */
public class NoticeViewModel extends ViewModel {

    public NoticeViewModel() {
        NoticeDao noticeDao = AppDatabase.getInstance().getNoticeDao();
        // Pages are loaded 20 notices at a time.
        new LivePagedListBuilder<>(noticeDao.getNoticesPaged(), 20).build();
    }
}
