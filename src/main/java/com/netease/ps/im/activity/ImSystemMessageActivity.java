package com.netease.ps.im.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.listview.MessageListView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.netease.ps.im.databinding.ActivityImSystemMessageBinding;
import com.netease.sj.R;

import java.util.ArrayList;
import java.util.List;

import app.callbacks.SystemMessageLoadCallback;
import app.callbacks.SystemMessageObserver2;

/** The IM system messages (friend requests, team invitations, ...), newest first; opened from the session list's system row. */
public final class ImSystemMessageActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    private static final int LOAD_LIMIT = 100;

    public ActivityImSystemMessageBinding binding;
    /** The messages shown, newest first. */
    public final ArrayList<SystemMessage> messages = new ArrayList<>();
    /** Messages received while the screen is open. */
    public int messageCount;
    private final SystemMessageObserver2 systemMessageObserver = new SystemMessageObserver2(this);
    private final MessageAdapter adapter = new MessageAdapter();

    public static final class Companion {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_system_message);
        binding = new ActivityImSystemMessageBinding((LinearLayout) findViewById(R.id.root_layout),
                (MessageListView) findViewById(R.id.message_list));
        binding.messageList.setAdapter(adapter);
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, true);
        SystemMessageService service = NIMClient.getService(SystemMessageService.class);
        List<SystemMessage> loaded = service.querySystemMessagesBlock(0, LOAD_LIMIT);
        if (loaded != null) {
            messages.addAll(loaded);
        }
        service.resetSystemMessageUnreadCount();
        setResult(RESULT_OK);
        refreshView();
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
            UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
            if (info != null) {
                infos.add(info);
            }
        }
        new SystemMessageLoadCallback(this).onResult(true, infos, 200);
    }

    private String senderName(SystemMessage message) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(message.getFromAccount());
        return info != null && info.getName() != null ? info.getName() : message.getFromAccount();
    }

    /** One row a message: the sender, then the message. */
    private final class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return messages.get(position).getMessageId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            SystemMessage message = messages.get(position);
            view.setText(senderName(message) + "\n" + message.getContent());
            return view;
        }
    }
}
