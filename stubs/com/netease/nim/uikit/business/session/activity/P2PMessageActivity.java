// Stand-in for the IM UIKit's one-to-one chat screen (the maker's UIKit library is not fetched):
// the peer's header over the session's MessageFragment (its messages and input); while open the session counts as read.
// A tap on the peer (the header, as on the avatar of the peer's messages) goes to the UIKit's contact event listener.
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class P2PMessageActivity extends FragmentActivity {
    public static final String EXTRA_ACCOUNT = "account";

    /** The peer's header. */
    public TextView peer;
    /** The chat body: the session's messages and the input. */
    public MessageFragment fragment;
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

    /** The chat body this screen hosts. */
    protected MessageFragment newFragment() {
        return new MessageFragment();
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
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.message_fragment_container);
        root.addView(container);
        setContentView(root);
        fragment = (MessageFragment) getSupportFragmentManager().findFragmentById(R.id.message_fragment_container);
        if (fragment == null) {
            fragment = newFragment();
            fragment.setArguments(MessageFragment.arguments(account, sessionType()));
            getSupportFragmentManager().beginTransaction().add(R.id.message_fragment_container, fragment).commitNow();
        }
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
}
