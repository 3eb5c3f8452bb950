package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * View binding for one friend row: avatar, name and a selection radio button, inside the
 * LinearLayout that getRoot returns.
 */
public final class ItemFriendBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final HeadImageView avatar;

    @NonNull
    public final RadioButton selectButton;

    @NonNull
    public final TextView nameText;

    /**
     * Only stores the given views. No lookup or check happens here.
     */
    public ItemFriendBinding(@NonNull LinearLayout rootLayout,
                             @NonNull HeadImageView avatar,
                             @NonNull RadioButton selectButton,
                             @NonNull TextView nameText) {
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.selectButton = selectButton;
        this.nameText = nameText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }
}
