/*
 * Binds the nim_contacts layout, giving typed access to the contact list, a letter index with its
 * hit-letter image and text, and an embedded loading frame. inflate creates the tree and passes
 * its root to bind. bind checks each required child in turn and stops at the first missing one
 * with an exception that names it. The loading frame is exposed as its own binding object, built
 * from the child view found here. The root RelativeLayout appears both through getRoot and as
 * rlRoot.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

public final class NimContactsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ListView contactListView;

    /**
     * Holds the nested binding for the loading frame rather than the frame view itself. That
     * binding's getRoot gives the view.
     */
    @NonNull
    public final NimContactLoadingFrameBinding contactLoadingFrame;

    @NonNull
    public final ImageView imgHitLetter;

    @NonNull
    public final LetterIndexView livIndex;

    @NonNull
    public final RelativeLayout rlRoot;

    @NonNull
    public final TextView tvHitLetter;

    private NimContactsBinding(@NonNull RelativeLayout rootView, @NonNull ListView contactListView,
            @NonNull NimContactLoadingFrameBinding contactLoadingFrame,
            @NonNull ImageView imgHitLetter, @NonNull LetterIndexView livIndex,
            @NonNull RelativeLayout rlRoot, @NonNull TextView tvHitLetter) {
        this.rootView = rootView;
        this.contactListView = contactListView;
        this.contactLoadingFrame = contactLoadingFrame;
        this.imgHitLetter = imgHitLetter;
        this.livIndex = livIndex;
        this.rlRoot = rlRoot;
        this.tvHitLetter = tvHitLetter;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimContactsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The root is added to the parent afterwards, only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.nim_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimContactsBinding bind(@NonNull View rootView) {
        // Each lookup records its id so a missing child view can be reported by name.
        int id;
        missingId: {
            id = R.id.contact_list_view;
            ListView contactListView = ViewBindings.findChildViewById(rootView, id);
            if (contactListView == null) {
                break missingId;
            }

            id = R.id.contact_loading_frame;
            View contactLoadingFrame = ViewBindings.findChildViewById(rootView, id);
            if (contactLoadingFrame == null) {
                break missingId;
            }
            // Wraps the found frame in its own binding type. The null check above ensures this
            // bind never receives null.
            NimContactLoadingFrameBinding binding_contactLoadingFrame = NimContactLoadingFrameBinding.bind(contactLoadingFrame);

            id = R.id.img_hit_letter;
            ImageView imgHitLetter = ViewBindings.findChildViewById(rootView, id);
            if (imgHitLetter == null) {
                break missingId;
            }

            id = R.id.liv_index;
            LetterIndexView livIndex = ViewBindings.findChildViewById(rootView, id);
            if (livIndex == null) {
                break missingId;
            }

            // rlRoot is the root cast, not a lookup, so it cannot trigger the missing-view path. A
            // root of another type throws ClassCastException here instead.
            RelativeLayout rlRoot = (RelativeLayout) rootView;

            id = R.id.tv_hit_letter;
            TextView tvHitLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvHitLetter == null) {
                break missingId;
            }

            return new NimContactsBinding((RelativeLayout) rootView, contactListView, binding_contactLoadingFrame, imgHitLetter, livIndex, rlRoot, tvHitLetter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
