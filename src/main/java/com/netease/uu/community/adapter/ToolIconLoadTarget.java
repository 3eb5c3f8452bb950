/*
 * Image load target that puts a loaded drawable into a tool row's icon view and gives the icon a
 * white background. Clearing and failure are both ignored, so a failed load leaves whatever the
 * icon already showed.
 */
package com.netease.uu.community.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.netease.sj.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class ToolIconLoadTarget extends CustomTarget<Drawable> {
    public final HeaderToolsAdapter.ToolHolder holder;

    public ToolIconLoadTarget(HeaderToolsAdapter.ToolHolder toolHolder) {
        this.holder = toolHolder;
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition2) {
        Drawable resource2 = (Drawable) resource;
        this.holder.binding.icon.setImageDrawable(resource2);
        ImageView imageView = this.holder.binding.icon;
        // The background is set only on success, so icons that never load keep their previous
        // background.
        imageView.setBackgroundColor(ContextCompat.getColor(this.holder.binding.getRoot().getContext(), R.color.white));
    }
}
