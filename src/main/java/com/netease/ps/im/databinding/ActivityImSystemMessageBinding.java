/*
 * View binding for the system message screen that holds the root LinearLayout and the
 * MessageListView inside it. getRoot returns the LinearLayout given as the first constructor
 * argument.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.netease.nim.uikit.common.ui.listview.MessageListView;

public final class ActivityImSystemMessageBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final MessageListView messageList;

    public ActivityImSystemMessageBinding(@NonNull LinearLayout linearLayout,
            @NonNull MessageListView messageListView) {
        this.rootLayout = linearLayout;
        this.messageList = messageListView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
