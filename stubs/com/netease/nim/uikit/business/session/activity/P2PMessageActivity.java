// Stand-in for the IM UIKit's one-to-one chat screen (the maker's UIKit library is not fetched):
// shows the session's text messages (history, then those arriving while open) and sends the
// typed text through the IM SDK; messages with a registered view holder show as its row; while open the session counts as read.
// A tap on the peer (the header, as on the avatar of the peer's messages) goes to the UIKit's contact event listener.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    /** The peer's header. */
    public TextView peer;
    public TextView messages;
    public EditText input;
    public Button send;
    private String account;
    /** Rows of messages shown through their registered view holders, in order. */
    public final List<android.view.View> items = new java.util.ArrayList<>();
    private final com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<IMMessage, ?> adapter =
            new com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<IMMessage, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                @Override public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) { throw new UnsupportedOperationException(); }
                @Override public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) { }
            };
    private final Observer<List<IMMessage>> incoming = list -> {
        for (IMMessage m : list) {
            if (account.equals(m.getSessionId()) && m.getSessionType() == sessionType()) show(m);
        }
    };

    public static void start(Context context, String account) {
        Intent intent = new Intent(context, P2PMessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, account);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    protected SessionTypeEnum sessionType() {
        return SessionTypeEnum.P2P;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getIntent().getStringExtra(EXTRA_ACCOUNT);
        setTitle(account);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        peer = new TextView(this);
        peer.setText(account);
        peer.setOnClickListener(v -> {
            com.netease.nim.uikit.api.model.contact.ContactEventListener listener = com.netease.nim.uikit.api.NimUIKit.getContactEventListener();
            if (listener != null && sessionType() == SessionTypeEnum.P2P) listener.onAvatarClick(this, account);
        });
        root.addView(peer);
        messages = new TextView(this);
        input = new EditText(this);
        send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        root.addView(messages);
        root.addView(input);
        root.addView(send);
        setContentView(root);
        MsgService service = NIMClient.getService(MsgService.class);
        IMMessage anchor = MessageBuilder.createEmptyMessage(account, sessionType(), Long.MAX_VALUE);
        service.queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
            @Override public void onSuccess(List<IMMessage> history) { for (IMMessage m : history) show(m); }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable e) { }
        });
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(account, sessionType());
    }

    @Override
    protected void onPause() {
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        super.onDestroy();
    }

    private void show(IMMessage m) {
        Class<?> holderClass = com.netease.nim.uikit.api.NimUIKit.msgItemViewHolder(m.getAttachment());
        if (holderClass != null) {
            try {
                com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase holder =
                        (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase) holderClass.getConstructors()[0].newInstance(adapter);
                LinearLayout root = (LinearLayout) messages.getParent();
                android.view.View item = holder.createView(root);
                holder.bind(m);
                root.addView(item, root.indexOfChild(input));
                items.add(item);
                return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        messages.append(m.getFromAccount() + ": " + m.getContent() + "\n");
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        show(message);
    }
}
