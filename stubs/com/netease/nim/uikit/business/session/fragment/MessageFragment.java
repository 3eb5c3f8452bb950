// Stand-in for the IM UIKit's MessageFragment (the maker's UIKit library is not fetched): the chat
// body of a session that the chat screens host. It shows the session's text messages (history,
// then those arriving while open), messages with a registered view holder as its row, and a team's
// announcement; it sends the typed text through the IM SDK when isAllowSendMessage lets it.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.databinding.NimMessageFragmentBinding;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the session as plain views added to the inflated layout: a TextView of "account: text"
 * lines, rows from registered view holders inserted above an EditText, and a Send button. The
 * UIKit's fragment instead uses its recycler message list and full input panel with emoji, voice
 * and actions.
 */
public class MessageFragment extends Fragment {
    private static final String EXTRA_SESSION_ID = "session_id";
    private static final String EXTRA_SESSION_TYPE = "session_type";

    protected String sessionId;
    protected SessionTypeEnum sessionType;
    public NimMessageFragmentBinding binding;
    public TextView messages;
    public EditText input;
    public Button send;
    /** Rows of messages shown through their registered view holders, in order. */
    public final List<View> items = new ArrayList<>();
    private final com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<IMMessage, ?> adapter =
            new com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter<IMMessage, androidx.recyclerview.widget.RecyclerView.ViewHolder>() {
                @Override public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { throw new UnsupportedOperationException(); }
                @Override public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) { }
            };
    private final Observer<List<IMMessage>> incoming = list -> {
        for (IMMessage m : list) {
            if (sessionId.equals(m.getSessionId()) && m.getSessionType() == sessionType) show(m);
        }
    };

    public static Bundle arguments(String sessionId, SessionTypeEnum sessionType) {
        Bundle args = new Bundle();
        args.putString(EXTRA_SESSION_ID, sessionId);
        args.putSerializable(EXTRA_SESSION_TYPE, sessionType);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionId = requireArguments().getString(EXTRA_SESSION_ID);
        sessionType = (SessionTypeEnum) requireArguments().getSerializable(EXTRA_SESSION_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = NimMessageFragmentBinding.inflate(inflater, container, false);
        LinearLayout root = binding.getRoot();
        messages = new TextView(requireContext());
        input = new EditText(requireContext());
        send = new Button(requireContext());
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        root.addView(messages);
        root.addView(input);
        root.addView(send);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshMessageList();
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, true);
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incoming, false);
        items.clear();
        super.onDestroyView();
    }

    /** The input has no voice recording here; a team chat still says whether voice may be sent. */
    public boolean isAllowSendVoice() {
        return true;
    }

    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }

    /** Shows the team's announcement above the messages; listener takes a tap on it. */
    protected void showAnnouncement(Team team, String announcement, View.OnClickListener listener) {
        binding.tvTeamNotice.setText(announcement);
        binding.tvTeamNotice.setOnClickListener(listener);
    }

    /** Shows the session's messages afresh from the stored history. */
    protected void refreshMessageList() {
        LinearLayout root = binding.getRoot();
        for (View item : items) root.removeView(item);
        items.clear();
        messages.setText("");
        // Loads the newest 100 messages once, with no paging, unlike the UIKit's list, which loads
        // more on scroll. A failed query leaves the list empty.
        IMMessage anchor = MessageBuilder.createEmptyMessage(sessionId, sessionType, Long.MAX_VALUE);
        NIMClient.getService(MsgService.class).queryMessageListEx(anchor, QueryDirectionEnum.QUERY_OLD, 100, true).setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
            @Override public void onSuccess(List<IMMessage> history) { for (IMMessage m : history) show(m); }
            @Override public void onFailed(int code) { }
            @Override public void onException(Throwable e) { }
        });
    }

    private void show(IMMessage m) {
        Class<?> holderClass = com.netease.nim.uikit.api.NimUIKit.msgItemViewHolder(m.getAttachment());
        if (holderClass != null) {
            try {
                com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase holder =
                        (com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase) holderClass.getConstructors()[0].newInstance(adapter);
                LinearLayout root = binding.getRoot();
                View item = holder.createView(root);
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
        IMMessage message = MessageBuilder.createTextMessage(sessionId, sessionType, text);
        if (!isAllowSendMessage(message)) return;
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        input.setText("");
        show(message);
    }
}
