/*
 * Wraps the user-info screen layout: a LinearLayout root with fifteen required child views, among
 * them buttons, switches, an avatar and a toolbar. The two inflate overloads lead to bind. bind
 * looks up each child by id in declaration order and stops at the first one missing, throwing with
 * that view's resource name. An instance is built only after every lookup succeeds, so each public
 * field of a constructed instance refers to a real view.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.ps.im.R;

public final class ActivityUserInfoBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView nameLabel;

    @NonNull
    public final Button chatButton;

    @NonNull
    public final TextView accountText;

    @NonNull
    public final LinearLayout aliasRow;

    /**
     * Typed as a plain View, so any view class under this id passes the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * findChildViewById returns a generic type that is cast on assignment. A view of another class
     * under avatar_view would throw ClassCastException in bind.
     */
    @NonNull
    public final HeadImageView avatarView;

    @NonNull
    public final Button blockButton;

    @NonNull
    public final SwitchCompat muteSwitch;

    @NonNull
    public final Button deleteButton;

    @NonNull
    public final LinearLayout notifyRow;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final SwitchCompat topSwitch;

    @NonNull
    public final TextView remarkText;

    @NonNull
    public final SwitchCompat blacklistSwitch;

    @NonNull
    public final Toolbar toolbar;

    /**
     * bind passes the root and its fifteen lookups in this same parameter order. Reordering the
     * parameters needs the same change there.
     */
    public ActivityUserInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView nameLabel,
            @NonNull Button chatButton, @NonNull TextView accountText,
            @NonNull LinearLayout aliasRow, @NonNull View divider,
            @NonNull HeadImageView avatarView, @NonNull Button blockButton,
            @NonNull SwitchCompat muteSwitch, @NonNull Button deleteButton,
            @NonNull LinearLayout notifyRow, @NonNull ImageView arrowImage,
            @NonNull SwitchCompat topSwitch, @NonNull TextView remarkText,
            @NonNull SwitchCompat blacklistSwitch, @NonNull Toolbar toolbar) {
        this.rootLayout = rootView;
        this.nameLabel = nameLabel;
        this.chatButton = chatButton;
        this.accountText = accountText;
        this.aliasRow = aliasRow;
        this.divider = divider;
        this.avatarView = avatarView;
        this.blockButton = blockButton;
        this.muteSwitch = muteSwitch;
        this.deleteButton = deleteButton;
        this.notifyRow = notifyRow;
        this.arrowImage = arrowImage;
        this.topSwitch = topSwitch;
        this.remarkText = remarkText;
        this.blacklistSwitch = blacklistSwitch;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attach, so the returned root
        // has no parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached. When attachToParent is true the view is added by hand below, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_user_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityUserInfoBinding bind(@NonNull View rootView) {
        // id always holds the id most recently tried. Example: if notify_row is absent, the first
        // nine lookups succeed, id is set to R.id.notify_row, the break skips the remaining
        // lookups, and the exception names notify_row.
        int id;
        missingId: {
            id = R.id.name_label;
            TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
            if (nameLabel == null) {
                break missingId;
            }

            id = R.id.chat_button;
            Button chatButton = ViewBindings.findChildViewById(rootView, id);
            if (chatButton == null) {
                break missingId;
            }

            id = R.id.account_text;
            TextView accountText = ViewBindings.findChildViewById(rootView, id);
            if (accountText == null) {
                break missingId;
            }

            id = R.id.alias_row;
            LinearLayout aliasRow = ViewBindings.findChildViewById(rootView, id);
            if (aliasRow == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.avatar_view;
            HeadImageView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.block_button;
            Button blockButton = ViewBindings.findChildViewById(rootView, id);
            if (blockButton == null) {
                break missingId;
            }

            id = R.id.mute_switch;
            SwitchCompat muteSwitch = ViewBindings.findChildViewById(rootView, id);
            if (muteSwitch == null) {
                break missingId;
            }

            id = R.id.delete_button;
            Button deleteButton = ViewBindings.findChildViewById(rootView, id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.notify_row;
            LinearLayout notifyRow = ViewBindings.findChildViewById(rootView, id);
            if (notifyRow == null) {
                break missingId;
            }

            id = R.id.arrow_image;
            ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
            if (arrowImage == null) {
                break missingId;
            }

            id = R.id.top_switch;
            SwitchCompat topSwitch = ViewBindings.findChildViewById(rootView, id);
            if (topSwitch == null) {
                break missingId;
            }

            id = R.id.remark_text;
            TextView remarkText = ViewBindings.findChildViewById(rootView, id);
            if (remarkText == null) {
                break missingId;
            }

            id = R.id.blacklist_switch;
            SwitchCompat blacklistSwitch = ViewBindings.findChildViewById(rootView, id);
            if (blacklistSwitch == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Runs only when none of the fifteen lookups returned null. The LinearLayout cast
            // fails if the layout's root is another class.
            return new ActivityUserInfoBinding((LinearLayout) rootView, nameLabel, chatButton, accountText, aliasRow, divider, avatarView, blockButton, muteSwitch, deleteButton, notifyRow, arrowImage, topSwitch, remarkText, blacklistSwitch, toolbar);
        }
        // The error is a NullPointerException carrying the resource name. A layout edit that drops
        // or renames one of these ids therefore fails when bind is called, not later when the
        // field is first used.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
