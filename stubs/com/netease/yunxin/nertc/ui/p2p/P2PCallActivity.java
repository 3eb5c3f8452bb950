// Stand-in for the call UI kit's one-to-one call screen (the maker's UI library is not fetched):
// CallKitUI.startSingleCall opens it; it joins the call's RTC channel, shows the call's state as the
// engine calls back, mutes and unmutes the microphone and hangs up (leaves the channel and closes).
// Its click handler, which the merged click listeners forward to, leaves the tap unhandled.
package com.netease.yunxin.nertc.ui.p2p;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.netease.lava.nertc.sdk.NERtcCallback;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.yunxin.nertc.ui.CallKitUI;

public class P2PCallActivity extends AppCompatActivity implements NERtcCallback {
    public static final String EXTRA_CALLER = "caller";
    public static final String EXTRA_CALLED = "called";

    public TextView state;
    public Button mute;
    public Button hangUp;
    private boolean muted;
    private boolean joined;

    public static void o(P2PCallActivity activity, View view) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String called = getIntent().getStringExtra(EXTRA_CALLED);
        setTitle(called);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        state = new TextView(this);
        state.setText("Calling " + called);
        mute = new Button(this);
        mute.setText("Mute");
        mute.setOnClickListener(v -> toggleMute());
        hangUp = new Button(this);
        hangUp.setText("Hang up");
        hangUp.setOnClickListener(v -> hangUp());
        root.addView(state);
        root.addView(mute);
        root.addView(hangUp);
        setContentView(root);
        CallKitUI.listener = this;
        CallKitUI.joinSingleCall(getIntent().getStringExtra(EXTRA_CALLER), called, new RequestCallback<String>() {
            @Override public void onSuccess(String param) { }
            @Override public void onFailed(int code) { runOnUiThread(() -> state.setText("Call failed")); }
            @Override public void onException(Throwable e) { runOnUiThread(() -> state.setText("Call failed")); }
        });
    }

    private void toggleMute() {
        if (NERtcEx.getInstance().muteLocalAudioStream(!muted) == 0) {
            muted = !muted;
            mute.setText(muted ? "Unmute" : "Mute");
        }
    }

    private void hangUp() {
        if (joined) NERtcEx.getInstance().leaveChannel();
        joined = false;
        finish();
    }

    @Override
    protected void onDestroy() {
        if (CallKitUI.listener == this) CallKitUI.listener = null;
        if (joined) NERtcEx.getInstance().leaveChannel();
        super.onDestroy();
    }

    public void onJoinChannel(int result, long channelId, long elapsed) {
        runOnUiThread(() -> {
            joined = result == 0;
            state.setText(joined ? "In call" : "Call failed");
        });
    }

    public void onLeaveChannel(int result) {
    }

    public void onDisconnect(int reason) {
        runOnUiThread(() -> state.setText("Call ended"));
    }

    public void onUserJoined(long uid) {
    }

    public void onUserLeave(long uid, int reason) {
        runOnUiThread(() -> state.setText("Call ended"));
    }

    public void onClientRoleChange(int oldRole, int newRole) {
    }

    public void onUserAudioStart(long uid) {
    }

    public void onUserAudioStop(long uid) {
    }

    public void onUserVideoStart(long uid, int maxProfile) {
    }

    public void onUserVideoStop(long uid) {
    }
}
