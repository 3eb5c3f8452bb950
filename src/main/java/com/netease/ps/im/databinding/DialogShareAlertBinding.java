/*
 * Gives typed access to the views of the dialog_share_alert layout. The inflate functions inflate
 * the layout and pass its root to bind. bind looks up all eight required views by id and returns
 * them in one object. If any of them is missing, it throws with that view's resource name. getRoot
 * returns the LinearLayout root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;

/**
 * Holds the views of dialog_share_alert: the receiver (avatar, name), the shared item (icon and
 * title, or an image, and a description) and the two buttons.
 */
public final class DialogShareAlertBinding implements ViewBinding {
    /**
     * This holds the layout's root; bind casts the view it is given to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final ImageView ivIcon;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final ImageView ivImage;
    @NonNull
    public final TextView tvDescribe;
    @NonNull
    public final Button btnCancel;
    @NonNull
    public final Button btnConfirm;

    private DialogShareAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
            @NonNull TextView tvName, @NonNull ImageView ivIcon, @NonNull TextView tvTitle,
            @NonNull ImageView ivImage, @NonNull TextView tvDescribe, @NonNull Button btnCancel,
            @NonNull Button btnConfirm) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.tvName = tvName;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        this.ivImage = ivImage;
        this.tvDescribe = tvDescribe;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShareAlertBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not resolved, and the view is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShareAlertBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated detached and added by hand afterwards. This means parent
        // must not be null when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_share_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShareAlertBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup sets id before it runs. When a break leaves the block, id therefore names
        // the first view that was not found.
        missingId: {
            id = R.id.iv_avatar;
            // findChildViewById searches the subtrees of rootView's children. It returns null when
            // rootView is not a ViewGroup.
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tv_name;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.iv_image;
            ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
            if (ivImage == null) {
                break missingId;
            }
            id = R.id.tv_describe;
            TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
            if (tvDescribe == null) {
                break missingId;
            }
            id = R.id.btn_cancel;
            Button btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }
            id = R.id.btn_confirm;
            Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout.
            return new DialogShareAlertBinding((LinearLayout) rootView, ivAvatar, tvName, ivIcon,
                    tvTitle, ivImage, tvDescribe, btnCancel, btnConfirm);
        }
        // getResourceName gives the "package:type/entry" form. For example, a missing title gives
        // a name ending in "id/tv_title".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
