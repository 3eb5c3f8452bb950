/*
 * Deletes one recent chat session when a view is clicked. The message service is asked to remove
 * the contact both locally and remotely, then local and server history are cleared. The contact is
 * then dropped from the fragment's lists and the adapter is redrawn. The remote delete runs
 * asynchronously and only its failures are logged. The list removal happens at once, without
 * waiting for the delete's callback.
 */
package app.chat;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.DeleteTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.ps.im.fragment.RecentContactsFragment;

import app.eventlog.FeedbackLogger;
import listener.ViewClickListener;

import java.util.ArrayList;

public final class RecentDeleteClickListener extends ViewClickListener {
    public final RecentContactsFragment fragment;
    public final MsgService msgService;
    /**
     * Index into the fragment's currentItems; it must be in range at click time, or get throws.
     */
    public final int position;
    public final String sessionId;
    public final SessionTypeEnum sessionType;

    public RecentDeleteClickListener(MsgService service, String str, SessionTypeEnum sessionTypeEnum, RecentContactsFragment recentContactsFragment, int i) {
        this.msgService = service;
        this.sessionId = str;
        this.sessionType = sessionTypeEnum;
        this.fragment = recentContactsFragment;
        this.position = i;
    }

    @Override
    public final void onViewClick(View view) {
        this.msgService.deleteRecentContact(this.sessionId, this.sessionType, DeleteTypeEnum.LOCAL_AND_REMOTE, true).setCallback(new RequestCallback<Void>() {

            public void onSuccess(Void result) {
            }

            public void onFailed(int i) {
                // Failures are logged under the "IM" tag with the SDK's error code; success needs
                // no further action.
                FeedbackLogger.Factory.INSTANCE.logError("IM", "删除会话失败 code:" + i + " ");
            }

            public void onException(Throwable th) {
                FeedbackLogger.Factory.INSTANCE.logError("IM", "删除会话失败 e:" + th + " ");
            }
        });
        // Both history clears are issued right after the delete request, without waiting for its
        // result.
        this.msgService.clearChattingHistory(this.sessionId, this.sessionType);
        this.msgService.clearServerHistory(this.sessionId, this.sessionType);
        ArrayList arrayList = this.fragment.currentItems;
        // The contact is looked up by position, then removed by object from both currentItems and
        // items, so the two lists need not share indexes.
        RecentContact recentContact = (RecentContact) arrayList.get(this.position);
        ArrayList arrayList2 = this.fragment.currentItems;
        arrayList2.remove(recentContact);
        ArrayList arrayList3 = this.fragment.items;
        arrayList3.remove(recentContact);
        RecyclerView.Adapter adapter = this.fragment.adapter;
        // The full adapter refresh redraws every row, because the removal index in the adapter is
        // not computed.
        adapter.notifyDataSetChanged();
    }
}
