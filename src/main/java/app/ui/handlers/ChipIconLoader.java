/*
 * Glide target that turns a loaded bitmap into a rounded drawable and sets it as a chip's icon at
 * a fixed size.
 */
package app.ui.handlers;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.google.android.material.chip.Chip;

import util.DensityUtils;

public final class ChipIconLoader extends com.bumptech.glide.request.target.CustomTarget<Bitmap> {
    public final Chip chip;

    /**
     * Nothing is released here, so the icon already set on the chip stays in place when the
     * request is cleared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }

    @Override
    public final void onResourceReady(Bitmap obj, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) obj;
        RoundedBitmapDrawable create = RoundedBitmapDrawableFactory.create(this.chip.getContext().getResources(), bitmap);
        // The corner radius and the icon size both go through DensityUtils.dpToPx with the chip's
        // context, so they are given in dp rather than pixels.
        create.setCornerRadius(DensityUtils.dpToPx(this.chip.getContext(), 2.0f));
        this.chip.setChipIcon(create);
        Chip chip = this.chip;
        chip.setChipIconSize(DensityUtils.dpToPx(chip.getContext(), 20.0f));
    }

    public ChipIconLoader(Chip chip) {
        this.chip = chip;
    }
}
