/*
 * Binds the community splash layout, which has a logo, a progress view, an action button, a
 * footer, and a failure panel with a retry button, a network error image and loading text. inflate
 * inflates the layout without attaching it, then bind resolves the thirteen children by id and
 * casts the root to ConstraintLayout. A missing child stops the lookups and throws a
 * NullPointerException naming that id. The constructor takes views in a different order from the
 * lookups, so both need care when a view is added.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.netease.sj.R;

import com.netease.uu.widget.CircularProgressView;

/**
 * Holds two separate CircularProgressView fields, progressView and loading, which come from the
 * ids progress_view and loading and must not be confused.
 */
public final class FragmentCommunitySplashBinding implements ViewBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout footerLayout;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final CircularProgressView progressView;
    /**
     * rootLayout is the view returned by getRoot and is not looked up by id, because it is the
     * root passed to bind.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final LinearLayout failedContainer;
    @NonNull
    public final CircularProgressView loading;
    @NonNull
    public final ImageView networkErrorImg;
    @NonNull
    public final Button retry;
    @NonNull
    public final View statusBar;
    @NonNull
    public final TextView loadingText;
    @NonNull
    public final TextView loadingTip;

    /**
     * The parameter order here, root first, does not match the lookup order in bind, so calls must
     * pass arguments by position exactly as listed.
     */
    public FragmentCommunitySplashBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout contentLayout, @NonNull CircularProgressView progressView, @NonNull ImageView logoImage, @NonNull Button actionButton, @NonNull ConstraintLayout footerLayout, @NonNull View divider, @NonNull LinearLayout failedContainer, @NonNull CircularProgressView loading, @NonNull ImageView networkErrorImg, @NonNull Button retry, @NonNull View statusBar, @NonNull TextView loadingText, @NonNull TextView loadingTip) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.progressView = progressView;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.failedContainer = failedContainer;
        this.loading = loading;
        this.networkErrorImg = networkErrorImg;
        this.retry = retry;
        this.statusBar = statusBar;
        this.loadingText = loadingText;
        this.loadingTip = loadingTip;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentCommunitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that the returned view is the layout's own
        // ConstraintLayout root, which bind then casts.
        View root = inflater.inflate(R.layout.fragment_community_splash, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here with a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunitySplashBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run alphabetically by id name, so when several views are missing the error
        // reports the first one in that order, for example action_button before divider.
        missingId: {
            id = R.id.action_button;
            Button actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) break missingId;
            id = R.id.content_layout;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) break missingId;
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) break missingId;
            id = R.id.failed_container;
            LinearLayout failedContainer = ViewBindings.findChildViewById(rootView, id);
            if (failedContainer == null) break missingId;
            id = R.id.footer_layout;
            ConstraintLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) break missingId;
            id = R.id.loading;
            CircularProgressView loading = ViewBindings.findChildViewById(rootView, id);
            if (loading == null) break missingId;
            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) break missingId;
            id = R.id.loading_tip;
            TextView loadingTip = ViewBindings.findChildViewById(rootView, id);
            if (loadingTip == null) break missingId;
            id = R.id.logo_image;
            ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) break missingId;
            id = R.id.network_error_img;
            ImageView networkErrorImg = ViewBindings.findChildViewById(rootView, id);
            if (networkErrorImg == null) break missingId;
            id = R.id.progress_view;
            CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
            if (progressView == null) break missingId;
            id = R.id.retry;
            Button retry = ViewBindings.findChildViewById(rootView, id);
            if (retry == null) break missingId;
            id = R.id.status_bar;
            View statusBar = ViewBindings.findChildViewById(rootView, id);
            if (statusBar == null) break missingId;
            // The root must be a ConstraintLayout; another root type would throw
            // ClassCastException here after all the child lookups pass.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;
            return new FragmentCommunitySplashBinding(rootLayout, contentLayout, progressView, logoImage, actionButton, footerLayout, divider, failedContainer, loading, networkErrorImg, retry, statusBar, loadingText, loadingTip);
        }
        // id still holds the id of the failed lookup, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
