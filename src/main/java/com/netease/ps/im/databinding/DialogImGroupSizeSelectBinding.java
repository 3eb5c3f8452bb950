package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the group-size selection dialog. All three fields are final and required non-null.
 */
public final class DialogImGroupSizeSelectBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RadioGroup sizeGroup;

    public DialogImGroupSizeSelectBinding(@NonNull LinearLayout rootView,
            @NonNull TextView titleText, @NonNull RadioGroup sizeGroup) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.sizeGroup = sizeGroup;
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
