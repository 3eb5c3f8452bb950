/*
 * Glide target that puts a loaded game-card bitmap on a view holder's card. It shows the card
 * first. If the row has not been measured yet, applying the image is posted to run after layout;
 * otherwise it is applied immediately.
 */
package com.netease.uu.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.ui.adapter.LoadBackgroundRunnable;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.netease.uu.model.SimpleGameInfo;

public final class GameCardImageTarget extends CustomTarget<Bitmap> {
    public final GameCardPacketAdapter.SimpleGameInfoViewHolder holder;
    public final SimpleGameInfo info;

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    public GameCardImageTarget(GameCardPacketAdapter.SimpleGameInfoViewHolder simpleGameInfoViewHolder, SimpleGameInfo simpleGameInfo) {
        this.holder = simpleGameInfoViewHolder;
        this.info = simpleGameInfo;
    }

    @Override
    public final void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        View clCard = this.holder.binding.clCard;
        // The card is made visible before either path below, so it is shown even when the image is
        // applied later.
        clCard.setVisibility(View.VISIBLE);
        // Not laid out yet: apply the image once the card has a size
        if (this.holder.binding.getRoot().getHeight() == 0 || this.holder.binding.getRoot().getWidth() == 0) {
            GameCardPacketAdapter.SimpleGameInfoViewHolder simpleGameInfoViewHolder = this.holder;
            // The runnable receives the same holder, bitmap and game info, so the deferred call
            // can do what the immediate branch does.
            simpleGameInfoViewHolder.binding.clCard.post(new LoadBackgroundRunnable(simpleGameInfoViewHolder, bitmap, this.info));
            return;
        }
        // The root has a non-zero width and height here, so the bitmap is applied together with
        // the game's background image value.
        GameCardPacketAdapter.SimpleGameInfoViewHolder.setCardImage(this.holder, bitmap, this.info.getBgImg());
    }
}
