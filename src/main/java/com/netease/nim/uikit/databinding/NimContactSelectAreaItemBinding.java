/*
 * Binds the nim_contact_select_area_item layout, whose root RelativeLayout is exposed both through
 * getRoot and as contactSelectAreaHead, along with one required HeadImageView child. The inflate
 * overloads create the tree and hand its root to bind. bind looks up the image by id and either
 * builds the binding or throws, naming the missing id.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class NimContactSelectAreaItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout contactSelectAreaHead;

    @NonNull
    public final HeadImageView contactSelectAreaImage;

    private NimContactSelectAreaItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contactSelectAreaHead,
            @NonNull HeadImageView contactSelectAreaImage) {
        this.rootView = rootView;
        this.contactSelectAreaHead = contactSelectAreaHead;
        this.contactSelectAreaImage = contactSelectAreaImage;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactSelectAreaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactSelectAreaItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here. The root is added to the parent
        // afterwards, and only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.nim_contact_select_area_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactSelectAreaItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        missingId: {
            // The head needs no lookup because it is the root view cast. A root of any other type
            // fails this cast before the image lookup runs.
            RelativeLayout contactSelectAreaHead = (RelativeLayout) rootView;

            id = R.id.contact_select_area_image;
            HeadImageView contactSelectAreaImage = ViewBindings.findChildViewById(rootView, id);
            if (contactSelectAreaImage == null) {
                break missingId;
            }

            return new NimContactSelectAreaItemBinding((RelativeLayout) rootView,
                    contactSelectAreaHead, contactSelectAreaImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
