/*
 * Binds the bottom area of the message screen: a LinearLayout root with an emoticon picker and an
 * included reply bar. bind looks up emoticon_picker_view, then layout_reply, and wraps the reply
 * view in its own NimMessageActivityReplyLayoutBinding so its cancel image and reply text are
 * reached through layoutReply. The root itself serves as messageActivityBottomLayout, and a lookup
 * that finds nothing ends in a NullPointerException naming that id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;

public final class NimMessageActivityBottomLayoutBinding implements ViewBinding {
    private final @NonNull LinearLayout rootView;

    public final @NonNull EmoticonPickerView emoticonPickerView;

    /**
     * A nested binding, not a view; its root is the view found under layout_reply.
     */
    public final @NonNull NimMessageActivityReplyLayoutBinding layoutReply;

    /**
     * Same object as rootView.
     */
    public final @NonNull LinearLayout messageActivityBottomLayout;

    private NimMessageActivityBottomLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull EmoticonPickerView emoticonPickerView,
            @NonNull NimMessageActivityReplyLayoutBinding layoutReply,
            @NonNull LinearLayout messageActivityBottomLayout) {
        this.rootView = rootView;
        this.emoticonPickerView = emoticonPickerView;
        this.layoutReply = layoutReply;
        this.messageActivityBottomLayout = messageActivityBottomLayout;
    }

    @Override
    public @NonNull LinearLayout getRoot() {
        return rootView;
    }

    public static @NonNull NimMessageActivityBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static @NonNull NimMessageActivityBottomLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so bind gets the layout root; the parent is added to only
        // when attachToParent is true, and must then be non-null.
        View root = inflater.inflate(R.layout.nim_message_activity_bottom_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static @NonNull NimMessageActivityBottomLayoutBinding bind(@NonNull View rootView) {
        // Breaks out to report the first required view that is missing.
        int id;
        missingId: {
            id = R.id.emoticon_picker_view;
            EmoticonPickerView emoticonPickerView = ViewBindings.findChildViewById(rootView, id);
            if (emoticonPickerView == null) {
                break missingId;
            }

            id = R.id.layout_reply;
            View layoutReply = ViewBindings.findChildViewById(rootView, id);
            if (layoutReply == null) {
                break missingId;
            }
            // Runs only after layoutReply is known to be non-null; the nested binding is built
            // before the outer one, so any exception it raises propagates out of this bind.
            NimMessageActivityReplyLayoutBinding binding_layoutReply = NimMessageActivityReplyLayoutBinding.bind(layoutReply);

            // The root is reused here, so no id is assigned and this step cannot reach the error
            // path.
            LinearLayout messageActivityBottomLayout = (LinearLayout) rootView;

            return new NimMessageActivityBottomLayoutBinding((LinearLayout) rootView,
                    emoticonPickerView, binding_layoutReply, messageActivityBottomLayout);
        }
        // id holds whichever of the two lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
