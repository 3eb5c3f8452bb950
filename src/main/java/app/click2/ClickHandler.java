/*
 * A single click listener that runs one of two actions, picked by type. Type 0 asks a team-share
 * chat row to join the captured team. Any other type parses the web page's request data as a Baike
 * item and, if the item passes the check, queues a share-image request for its id. Receiver and
 * argument are untyped and cast to what the chosen branch expects, so a mismatched pair fails with
 * ClassCastException only when the click arrives.
 */
package app.click2;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.netease.nimlib.sdk.team.model.Team;
import com.netease.ps.chatroom.viewholder.ChatRoomMsgViewHolderTeamShare;
import com.netease.uu.fragment.WebViewFragment;
import com.netease.uu.model.Baike;

import app.share.ShareImageCallback;

import kotlin.jvm.internal.Intrinsics;

import app.jsbridge.JsJumper;
import app.jsbridge.ErrorToastListener;
import app.jsbridge.WebSearchPresenter;

import app.api.ShareImageRequest;

import json.JsonConverter;
import network.RequestDispatcher;

import util.DataChecks;

public final class ClickHandler implements View.OnClickListener {
    // Selects which of the two click actions this listener runs
    public final int type;
    public final Object receiver;
    public final Object argument;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((ChatRoomMsgViewHolderTeamShare) receiver).joinTeam((Team) argument, view);
                return;
            default:
                {
                    JsJumper jsJumper = (WebSearchPresenter) receiver;
                    Fragment fragment = (WebViewFragment) argument;
                    Intrinsics.checkNotNullParameter(jsJumper, "this$0");
                    Intrinsics.checkNotNullParameter(fragment, "$fragment");
                    Baike baike = new JsonConverter().fromJson(String.valueOf(jsJumper.getRequestData()), Baike.class);
                    // Nothing is sent when the parsed item fails DataChecks.isValidItem.
                    if (DataChecks.isValidItem(baike)) {
                        // requireActivity throws IllegalStateException if the fragment is no
                        // longer attached when the click arrives.
                        FragmentActivity activity = fragment.requireActivity();
                        Intrinsics.checkNotNull(baike);
                        String id = baike.id;
                        ErrorToastListener listener = ErrorToastListener.INSTANCE;
                        // The request goes on the activity's dispatcher with the id, the value 3
                        // and a callback bound to the activity and the shared ErrorToastListener
                        // instance.
                        RequestDispatcher.getInstance(activity).add(new ShareImageRequest(id, 3, new ShareImageCallback(activity, listener)));
                    }
                    return;
                }
        }
    }

    public ClickHandler(Object receiver, Object argument, int type) {
        this.type = type;
        this.receiver = receiver;
        this.argument = argument;
    }
}
