package lib.core.chatroom.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.ps.chatroom.activity.ChatRoomIndependentActivity;
import com.netease.ps.chatroom.fragment.ChatRoomListFragment;

/**
 * The "room list" button of the independent-mode chat room screen. It keeps the app key, account
 * and password typed in on the activity and shows the room list for them, in independent mode
 * (any mode but the default loads the list at once), in the screen's fragment container.
 */
public final class RoomListClickListener implements View.OnClickListener {
    /** The list's "mode" argument for rooms entered without the app's own IM login. */
    private static final int MODE_INDEPENDENT = 1;

    public final ChatRoomIndependentActivity activity;

    public RoomListClickListener(ChatRoomIndependentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.appKey = activity.independentEdit.getText().toString().trim();
        activity.account = activity.accountEdit.getText().toString().trim();
        activity.password = activity.pwdEdit.getText().toString().trim();
        Bundle args = new Bundle();
        args.putInt("mode", MODE_INDEPENDENT);
        args.putString("app_key", activity.appKey);
        args.putString("account", activity.account);
        args.putString("pwd", activity.password);
        args.putString("link", activity.linkEdit.getText().toString().trim());
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_fragment_container, fragment)
                .commit();
    }
}
