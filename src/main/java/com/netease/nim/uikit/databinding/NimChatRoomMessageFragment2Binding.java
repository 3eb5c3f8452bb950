/*
 * Holds typed references to the views of the nim_chat_room_message_fragment2 layout so callers can
 * reach them without repeated lookups. Either inflate overload builds the view tree and passes its
 * root to bind, which finds every required child by id and hands them to the private constructor.
 * bind can also wrap a tree that was inflated elsewhere. The root is a LinearLayout that also
 * serves as messageActivityLayout, and all fields are final, so a binding stays tied to one tree.
 * If a required child cannot be found, bind throws rather than returning a partly filled binding.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.helper.MsgBkImageView;

public final class NimChatRoomMessageFragment2Binding implements ViewBinding {
    /**
     * The top-level view of the layout. getRoot returns it, and it is the same object as
     * messageActivityLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutPlayAudio;

    @NonNull
    public final MsgBkImageView messageActivityBackground;

    @NonNull
    public final LinearLayout messageActivityLayout;

    @NonNull
    public final FrameLayout messageActivityListViewContainer;

    @NonNull
    public final RecyclerView messageListView;

    @NonNull
    public final FrameLayout teamNotifyBarPanel;

    @NonNull
    public final Chronometer timer;

    @NonNull
    public final TextView timerTip;

    @NonNull
    public final LinearLayout timerTipContainer;

    /**
     * The constructor is private, so instances come only from bind, which has already checked
     * every argument for null.
     */
    private NimChatRoomMessageFragment2Binding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout layoutPlayAudio, @NonNull MsgBkImageView messageActivityBackground,
            @NonNull LinearLayout messageActivityLayout,
            @NonNull FrameLayout messageActivityListViewContainer,
            @NonNull RecyclerView messageListView, @NonNull FrameLayout teamNotifyBarPanel,
            @NonNull Chronometer timer, @NonNull TextView timerTip,
            @NonNull LinearLayout timerTipContainer) {
        this.rootView = rootView;
        this.layoutPlayAudio = layoutPlayAudio;
        this.messageActivityBackground = messageActivityBackground;
        this.messageActivityLayout = messageActivityLayout;
        this.messageActivityListViewContainer = messageActivityListViewContainer;
        this.messageListView = messageListView;
        this.teamNotifyBarPanel = teamNotifyBarPanel;
        this.timer = timer;
        this.timerTip = timerTip;
        this.timerTipContainer = timerTipContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimChatRoomMessageFragment2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimChatRoomMessageFragment2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot set to false, so the inflater can size the root's
        // layout params from the parent without adding it. The root is added below only when
        // asked. With attachToParent true, the parent must be non-null, because addView is called
        // on it.
        View root = inflater.inflate(R.layout.nim_chat_room_message_fragment2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimChatRoomMessageFragment2Binding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        // A missing view breaks out of this labeled block and skips the return. Control then
        // reaches the throw below with id still holding the first id that failed. Lookups run in
        // field order, so an absent layoutPlayAudio is the one reported even if later views are
        // also absent.
        missingId: {
            id = R.id.layoutPlayAudio;
            FrameLayout layoutPlayAudio = ViewBindings.findChildViewById(rootView, id);
            if (layoutPlayAudio == null) {
                break missingId;
            }

            id = R.id.message_activity_background;
            MsgBkImageView messageActivityBackground = ViewBindings.findChildViewById(rootView, id);
            if (messageActivityBackground == null) {
                break missingId;
            }

            // The root itself serves as messageActivityLayout, so it needs no lookup. If the root
            // is not a LinearLayout, this cast throws ClassCastException instead of the
            // missing-view error.
            LinearLayout messageActivityLayout = (LinearLayout) rootView;

            id = R.id.message_activity_list_view_container;
            FrameLayout messageActivityListViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (messageActivityListViewContainer == null) {
                break missingId;
            }

            id = R.id.messageListView;
            RecyclerView messageListView = ViewBindings.findChildViewById(rootView, id);
            if (messageListView == null) {
                break missingId;
            }

            id = R.id.team_notify_bar_panel;
            FrameLayout teamNotifyBarPanel = ViewBindings.findChildViewById(rootView, id);
            if (teamNotifyBarPanel == null) {
                break missingId;
            }

            id = R.id.timer;
            Chronometer timer = ViewBindings.findChildViewById(rootView, id);
            if (timer == null) {
                break missingId;
            }

            id = R.id.timer_tip;
            TextView timerTip = ViewBindings.findChildViewById(rootView, id);
            if (timerTip == null) {
                break missingId;
            }

            id = R.id.timer_tip_container;
            LinearLayout timerTipContainer = ViewBindings.findChildViewById(rootView, id);
            if (timerTipContainer == null) {
                break missingId;
            }

            return new NimChatRoomMessageFragment2Binding((LinearLayout) rootView, layoutPlayAudio,
                    messageActivityBackground, messageActivityLayout,
                    messageActivityListViewContainer, messageListView, teamNotifyBarPanel, timer,
                    timerTip, timerTipContainer);
        }
        // getResourceName turns the numeric id into its package:type/entry name, which gives the
        // exception a readable message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
