/*
 * Gives typed access to the views of the friend search page. inflate builds the layout and hands
 * its root to bind, which looks up each required child by id and stops with an error naming the
 * first one it cannot find. The two status children are included layouts, so bind wraps each in
 * its own binding class rather than keeping the raw view.
 */
package com.netease.ps.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.sj.R;
import com.netease.uu.common.databinding.LayoutLoadingBinding;
import com.netease.uu.common.databinding.LayoutLoadingFailedBinding;

/**
 * Binding for the friend search page (fragment_search_friend): the result list, its empty text and
 * the loading and loading-failed layouts.
 */
public final class FragmentSearchFriendBinding implements ViewBinding {
    /**
     * Set in bind by casting the given view to FrameLayout, so the layout's root must be a
     * FrameLayout or bind throws ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView empty;

    /**
     * Wraps the included loading layout, built by that layout's own bind from the child found
     * under R.id.loading.
     */
    @NonNull
    public final LayoutLoadingBinding loading;

    @NonNull
    public final LayoutLoadingFailedBinding loadingFailed;

    private FragmentSearchFriendBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView recyclerView,
                                        @NonNull TextView empty, @NonNull LayoutLoadingBinding loading,
                                        @NonNull LayoutLoadingFailedBinding loadingFailed) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.empty = empty;
        this.loading = loading;
        this.loadingFailed = loadingFailed;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSearchFriendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
        // Inflating with attachToRoot false returns the new root itself rather than the parent, so
        // bind receives the page's own tree; attaching is then done by hand.
        View root = inflater.inflate(R.layout.fragment_search_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSearchFriendBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first view not
        // found; only when all four are found does the block return a binding.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.empty;
            TextView empty = ViewBindings.findChildViewById(rootView, id);
            if (empty == null) {
                break missingId;
            }
            id = R.id.loading;
            View loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) {
                break missingId;
            }
            id = R.id.loading_failed;
            View loadingFailed = ViewBindings.findChildViewById(rootView, id);
            if (loadingFailed == null) {
                break missingId;
            }
            return new FragmentSearchFriendBinding((FrameLayout) rootView, recyclerView, empty,
                    LayoutLoadingBinding.bind(loading), LayoutLoadingFailedBinding.bind(loadingFailed));
        }
        // getResourceName turns the missing id into its full package:type/entry name for the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
