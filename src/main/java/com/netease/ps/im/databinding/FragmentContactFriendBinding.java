/*
 * Binds the friend-contact fragment layout, rooted at a ConstraintLayout, to typed fields: three
 * TextViews, a RecyclerView, a LetterIndexView and an included loading layout. inflate always ends
 * in bind. bind finds each child by id in order, wraps the included loading view in its own
 * LayoutLoadingBinding, and throws naming the first missing id. Several fields have different
 * names from the constructor parameters that fill them: emptyText is stored in empty,
 * loadingLayout in loading and friendList in rvFriend.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.common.ui.liv.LetterIndexView;
import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingBinding;

public final class FragmentContactFriendBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView empty;

    @NonNull
    public final LetterIndexView letterIndex;

    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final RecyclerView rvFriend;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView tvHitLetter;

    /**
     * bind must pass its arguments in this parameter order, ending with headerText and
     * tvHitLetter.
     */
    public FragmentContactFriendBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView emptyText, @NonNull LetterIndexView letterIndex,
            @NonNull LayoutLoadingBinding loadingLayout, @NonNull RecyclerView friendList,
            @NonNull TextView headerText, @NonNull TextView tvHitLetter) {
        this.rootLayout = rootView;
        this.empty = emptyText;
        this.letterIndex = letterIndex;
        this.loading = loadingLayout;
        this.rvFriend = friendList;
        this.headerText = headerText;
        this.tvHitLetter = tvHitLetter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentContactFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContactFriendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_contact_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentContactFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.letter_index;
            LetterIndexView letterIndex = ViewBindings.findChildViewById(rootView, id);
            if (letterIndex == null) {
                break missingId;
            }
            id = R.id.loading;
            // Looked up as a plain View because it is handed to LayoutLoadingBinding.bind, not
            // stored directly.
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            // The included view is wrapped before the last three lookups, rv_friend, header_text
            // and tv_hit_letter, are tried.
            LayoutLoadingBinding binding_loading = LayoutLoadingBinding.bind(loading);
            id = R.id.rv_friend;
            RecyclerView rvFriend = ViewBindings.findChildViewById(rootView, id);
            if (rvFriend == null) {
                break missingId;
            }
            id = R.id.header_text;
            TextView headerText = ViewBindings.findChildViewById(rootView, id);
            if (headerText == null) {
                break missingId;
            }
            id = R.id.tv_hit_letter;
            TextView tvHitLetter = ViewBindings.findChildViewById(rootView, id);
            if (tvHitLetter == null) {
                break missingId;
            }
            // Reached only after all six lookups returned non-null. The root cast needs the
            // layout's top view to be a ConstraintLayout.
            return new FragmentContactFriendBinding((ConstraintLayout) rootView, empty, letterIndex,
                    binding_loading, rvFriend, headerText, tvHitLetter);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
