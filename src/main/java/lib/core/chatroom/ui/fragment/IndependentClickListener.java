/*
 * Opens ChatRoomIndependentActivity when clicked, using the clicked view's context for the intent.
 */
package lib.core.chatroom.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.netease.ps.chatroom.activity.ChatRoomIndependentActivity;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;

/** The room list's "independent" entry (default mode): opens the independent-mode screen. */
public final class IndependentClickListener implements View.OnClickListener {
    public final ChatRoomListFragment fragment;

    public IndependentClickListener(ChatRoomListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment.startActivity needs the fragment to be attached to its activity when the click
        // arrives, or it throws.
        fragment.startActivity(new Intent(v.getContext(), ChatRoomIndependentActivity.class));
    }
}
