// Stand-in for the IM UIKit's one-to-one chat screen (the maker's UIKit library is not fetched):
// shows the session's text messages and sends the typed text through the IM SDK.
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
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class P2PMessageActivity extends Activity {
    public static final String EXTRA_ACCOUNT = "account";

    public TextView messages;
    public EditText input;
    public Button send;
    private String account;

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
        messages = new TextView(this);
        input = new EditText(this);
        send = new Button(this);
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        root.addView(messages);
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty()) return;
        IMMessage message = MessageBuilder.createTextMessage(account, sessionType(), text);
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        messages.append(text + "\n");
    }
}
