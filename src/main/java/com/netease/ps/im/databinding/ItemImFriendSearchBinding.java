/*
 * Binds the item_im_friend_search row. The constructor is private, so every instance comes from
 * inflate or bind. bind finds the four child views by ID and throws a NullPointerException naming
 * the first one that is missing. The root LinearLayout is private and reachable only through
 * getRoot.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.sj.R;

/**
 * Binding for a friend search row (item_im_friend_search): avatar, nickname, account and the
 * action button.
 */
public final class ItemImFriendSearchBinding implements ViewBinding {
    /**
     * Kept private; callers get it only as a plain View through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HeadImageView imgHead;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvId;

    @NonNull
    public final TextView action;

    /**
     * Private, so each instance comes from bind, which has confirmed every view exists.
     */
    private ItemImFriendSearchBinding(@NonNull LinearLayout rootView, @NonNull HeadImageView imgHead,
                                      @NonNull TextView tvNickname, @NonNull TextView tvId,
                                      @NonNull TextView action) {
        this.rootView = rootView;
        this.imgHead = imgHead;
        this.tvNickname = tvNickname;
        this.tvId = tvId;
        this.action = action;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemImFriendSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflates with attach false and adds the root afterwards; a true attachToParent with a
        // null parent fails at addView.
        View root = inflater.inflate(R.layout.item_im_friend_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImFriendSearchBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its search, so a break leaves id on the missing view; searching
        // stops at the first miss, in the order avatar, nickname, account, action.
        missingId: {
            id = R.id.img_head;
            HeadImageView imgHead = ViewBindings.findChildViewById(rootView, id);
            if (imgHead == null) {
                break missingId;
            }
            id = R.id.tv_nickname;
            TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
            if (tvNickname == null) {
                break missingId;
            }
            id = R.id.tv_id;
            TextView tvId = ViewBindings.findChildViewById(rootView, id);
            if (tvId == null) {
                break missingId;
            }
            id = R.id.action;
            TextView action = ViewBindings.findChildViewById(rootView, id);
            if (action == null) {
                break missingId;
            }
            // The cast requires the root to be a LinearLayout.
            return new ItemImFriendSearchBinding((LinearLayout) rootView, imgHead, tvNickname, tvId, action);
        }
        // Resolves the failing id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
