package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * Binding for the user-info screen. Its sixteen view references are all final and required
 * non-null.
 */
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
     * Typed as a plain View, so only View methods are available on it.
     */
    @NonNull
    public final View divider;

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
     * Arguments are positional, and several share a type: three Buttons, three SwitchCompats,
     * three TextViews and three LinearLayouts. Swapping two arguments of the same type still
     * compiles but binds the wrong view.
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

    /**
     * Always returns the LinearLayout passed in as rootView.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }
}
