// Stand-in for the IM UIKit's ChatRoomMessageFragment2 (the maker's UIKit library is not
// fetched): the chat room's message list fragment. It shows the room's online members, what was
// said (history, then what arrives while open; a shared card through its registered view
// holder) and sends the typed text into the room.
package com.netease.nim.uikit.business.chatroom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.chatroom.ChatRoomMessageBuilder;
import com.netease.nimlib.sdk.chatroom.ChatRoomService;
import com.netease.nimlib.sdk.chatroom.ChatRoomServiceObserver;
import com.netease.nimlib.sdk.chatroom.constant.MemberQueryType;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMember;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatRoomMessageFragment2 extends Fragment {
    public TextView members;
    public TextView messages;
    public EditText input;
    public Button send;
    private String roomId;
    /** Messages shown through their registered view holders (the shared cards), in order. */
    public final List<View> items = new ArrayList<>();
    /**
     * A placeholder adapter that only fills the holders' constructor argument: creating a holder
     * through it throws and binding does nothing, unlike the library adapter, which builds and
     * binds the list's rows.
     */
    private final BaseMultiItemFetchLoadAdapter<IMMessage, ?> adapter = new BaseMultiItemFetchLoadAdapter<IMMessage, RecyclerView.ViewHolder>() {
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) { throw new UnsupportedOperationException(); }
        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) { }
    };

    private final Observer<List<ChatRoomMessage>> incoming = list -> {
        for (ChatRoomMessage m : list) {
            if (m.getSessionId().equals(roomId)) show(m);
        }
    };

    /** The room this fragment shows; its history and members load when the view is there. */
    public void init(String roomId) {
        this.roomId = roomId;
        if (getView() != null) load();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        members = new TextView(requireContext());
        messages = new TextView(requireContext());
        input = new EditText(requireContext());
        send = new Button(requireContext());
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        root.addView(members);
        root.addView(messages);
        root.addView(input);
        root.addView(send);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, true);
        if (roomId != null) load();
    }

    @Override
    public void onDestroyView() {
        NIMClient.getService(ChatRoomServiceObserver.class).observeReceiveMessage(incoming, false);
        super.onDestroyView();
    }

    private void load() {
        ChatRoomService service = NIMClient.getService(ChatRoomService.class);
        service.fetchRoomMembers(roomId, MemberQueryType.ONLINE_NORMAL, 0, 100).setCallback(new Callback<List<ChatRoomMember>>() {
            @Override public void onSuccess(List<ChatRoomMember> list) {
                StringBuilder names = new StringBuilder(list.size() + " online:");
                for (ChatRoomMember m : list) names.append(' ').append(m.getNick());
                members.setText(names);
            }
        });
        messages.setText("");
        service.pullMessageHistory(roomId, System.currentTimeMillis(), 100).setCallback(new Callback<List<ChatRoomMessage>>() {
            @Override public void onSuccess(List<ChatRoomMessage> history) {
                Collections.reverse(history);
                for (ChatRoomMessage m : history) show(m);
            }
        });
    }

    private void show(ChatRoomMessage m) {
        Class<?> holderClass = NimUIKit.chatRoomMsgItemViewHolder(m.getAttachment());
        if (holderClass != null) {
            try {
                // The holder is made by reflection from its first public constructor, given the
                // placeholder adapter, and bound at once. Its view is inserted as a plain child
                // just above the input, not as a row of a scrolling list.
                MsgViewHolderBase holder = (MsgViewHolderBase) holderClass.getConstructors()[0].newInstance(adapter);
                LinearLayout root = (LinearLayout) messages.getParent();
                View item = holder.createView(root);
                holder.bind(m);
                root.addView(item, root.indexOfChild(input));
                items.add(item);
                return;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        // A message with no registered holder becomes one line of text, the sender's account and
        // the content, appended to a single TextView.
        messages.append(m.getFromAccount() + ": " + m.getContent() + "\n");
    }

    private void sendText() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || roomId == null) return;
        ChatRoomMessage message = ChatRoomMessageBuilder.createChatRoomTextMessage(roomId, text);
        NIMClient.getService(ChatRoomService.class).sendMessage(message, false).setCallback(new Callback<Void>() {
            @Override public void onSuccess(Void result) {
                input.setText("");
                show(message);
            }
        });
    }

    /** Called when the user leaves the message tab: nothing to collapse or stop here. */
    public void onLeave() {
    }

    private abstract static class Callback<T> implements RequestCallback<T> {
        @Override public void onFailed(int code) { }
        @Override public void onException(Throwable e) { }
    }
}
