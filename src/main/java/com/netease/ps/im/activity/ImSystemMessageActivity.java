/*
 * Shows the stored IM system messages in one list and lets the user answer pending requests.
 * onCreate queries up to LOAD_LIMIT messages, resets the unread count and loads the senders' user
 * info. It also registers a receive observer, which onDestroy unregisters. Agree and reject go
 * through onSystemNotificationDeal to the team or friend service. On a result, onProcessDone
 * stores the new status and refreshes the row whose message id matches. A long press deletes a
 * message from the service and from the list.
 */
package com.netease.ps.im.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.ps.im.databinding.ActivityImSystemMessageBinding;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.List;

import ui.systemnotify.SystemMessageViewHolder;

import app.adapter.ItemAdapter;
import app.callbacks.RefreshMessageViewRunnable;
import app.callbacks.SystemMessageLoadCallback;
import app.callbacks.SystemMessageObserver2;

/**
 * The IM system messages (friend requests, team invitations, ...), newest first; opened from the session list's system row.
 * A pending request's row accepts or rejects it.
 */
public final class ImSystemMessageActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Only one page of messages is read, starting at offset 0 with at most 100 entries.
     */
    private static final int LOAD_LIMIT = 100;

    public ActivityImSystemMessageBinding binding;
    /** The messages shown, newest first. */
    public final ArrayList<SystemMessage> messages = new ArrayList<>();
    /** Messages received while the screen is open. */
    public int messageCount;
    /**
     * onCreate registers this same instance and onDestroy unregisters it, so the observer lives as
     * long as the screen does.
     */
    private final SystemMessageObserver2 systemMessageObserver = new SystemMessageObserver2(this);
    private ItemAdapter adapter;

    public static final class Companion {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_system_message);
        // The binding is built by hand from the two views, so root_layout must be a LinearLayout
        // and message_list must be a MessageListView.
        binding = new ActivityImSystemMessageBinding((LinearLayout) findViewById(R.id.root_layout),
                (MessageListView) findViewById(R.id.message_list));
        // Every row uses SystemMessageViewHolder, whatever its position.
        adapter = new ItemAdapter(this, messages, position -> SystemMessageViewHolder.class, new ActionListener());
        binding.messageList.setAdapter(adapter);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, true);
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        // This query is synchronous and returns before the list is first drawn. A null result
        // leaves the list empty.
        List<SystemMessage> loaded = service.querySystemMessagesBlock(0, LOAD_LIMIT);
        if (loaded != null) {
            messages.addAll(loaded);
        }
        service.resetSystemMessageUnreadCount();
        // The opener gets RESULT_OK however the screen is closed, since nothing here sets a
        // different result.
        setResult(RESULT_OK);
        refreshView();
        // This collects each sender once, in list order. For example, messages from a, b, a give
        // [a, b].
        ArrayList<String> accounts = new ArrayList<>();
        for (SystemMessage message : messages) {
            if (!accounts.contains(message.getFromAccount())) {
                accounts.add(message.getFromAccount());
            }
        }
        loadUserInfo(accounts);
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, false);
        super.onDestroy();
    }

    public void refreshView() {
        adapter.notifyDataSetChanged();
    }

    /** Looks up the senders' user info, then redraws the rows with their names. */
    public void loadUserInfo(List<String> accounts) {
        ArrayList<UserInfo> infos = new ArrayList<>();
        for (String account : accounts) {
            // Only accounts that the UIKit provider returns info for are kept; a null result is
            // skipped.
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if (info != null) {
                infos.add(info);
            }
        }
        // The collected infos go straight to the load callback with success and code 200, on the
        // calling thread.
        new SystemMessageLoadCallback(this).onResult(true, infos, 200);
    }

    /** Answers a request: a team invite or application through the team service, a friend request through the friend service. */
    private void onSystemNotificationDeal(SystemMessage message, boolean pass) {
        // One callback serves all three request kinds, so every answer ends in onProcessDone or a
        // toast.
        RequestCallback<Void> callback = new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                onProcessDone(message, pass ? SystemMessageStatus.passed : SystemMessageStatus.declined);
            }

            @Override
            public void onFailed(int code) {
                Toast.makeText(ImSystemMessageActivity.this, "failed, error code=" + code, Toast.LENGTH_SHORT).show();
                // A timeout may still go through; any other failure leaves the request expired.
                if (code != ResponseCode.RES_ETIMEOUT) {
                    onProcessDone(message, SystemMessageStatus.expired);
                }
            }

            @Override
            public void onException(Throwable exception) {
                // An exception only shows a toast, and the message keeps its current status.
                Toast.makeText(ImSystemMessageActivity.this, "failed, exception=" + exception, Toast.LENGTH_SHORT).show();
            }
        };
        TeamService teams = NIMClient.getService(TeamService.class);
        // For any other message type no request is sent, so the callback never runs and the row
        // stays as it is.
        if (message.getType() == SystemMessageType.TeamInvite) {
            (pass ? teams.acceptInvite(message.getTargetId(), message.getFromAccount())
                    : teams.declineInvite(message.getTargetId(), message.getFromAccount(), "")).setCallback(callback);
        } else if (message.getType() == SystemMessageType.ApplyJoinTeam) {
            (pass ? teams.passApply(message.getTargetId(), message.getFromAccount())
                    : teams.rejectApply(message.getTargetId(), message.getFromAccount(), "")).setCallback(callback);
        } else if (message.getType() == SystemMessageType.AddFriend) {
            NIMClient.getService(FriendService.class).ackAddFriendRequest(message.getFromAccount(), pass).setCallback(callback);
        }
    }

    private void onProcessDone(SystemMessage message, SystemMessageStatus status) {
        // The status is written both to the service and to the object in memory. The row shows the
        // new state at once, and a later load shows it too.
        NIMClient.getService(SystemMessageService.class).setSystemMessageStatus(message.getMessageId(), status);
        message.setStatus(status);
        // The message's position is found by id. It stays -1 when no message in the list has that
        // id, for example after a long-press delete.
        int index = -1;
        for (int i = 0; i < messages.size(); i++) {
            if (messages.get(i).getMessageId() == message.getMessageId()) {
                index = i;
                break;
            }
        }
        // runOnUiThread runs the refresh at once when already on the main thread, and posts it
        // otherwise.
        runOnUiThread(new RefreshMessageViewRunnable(index, this, message));
    }

    /** The rows' agree and reject buttons. */
    private final class ActionListener implements SystemMessageViewHolder.SystemMessageActionListener {
        @Override
        public void onAgree(SystemMessage message) {
            onSystemNotificationDeal(message, true);
        }

        @Override
        public void onReject(SystemMessage message) {
            onSystemNotificationDeal(message, false);
        }

        /** A long press offers to delete the message. */
        @Override
        public void onItemLongClick(SystemMessage message) {
            // The dialog has a single item, so which is always 0.
            new AlertDialog.Builder(ImSystemMessageActivity.this)
                    .setItems(new CharSequence[]{getString(R.string.delete)}, (dialog, which) -> {
                        NIMClient.getService(SystemMessageService.class).deleteSystemMessage(message.getMessageId());
                        // The message is removed by equality from the list the adapter shows, then
                        // the whole list is redrawn.
                        messages.remove(message);
                        refreshView();
                    })
                    .show();
        }
    }
}
