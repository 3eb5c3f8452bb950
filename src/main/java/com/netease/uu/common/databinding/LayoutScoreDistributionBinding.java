/*
 * Holds the root ConstraintLayout and five LinearProgressIndicator bars, heart1 to heart5, as
 * given to the public constructor. There is no inflate or bind here, so the caller must find the
 * views itself and pass them in the order of the parameters.
 */
package com.netease.uu.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding for layout_score_distribution: the five score bars (heart_1 to heart_5), merged
 * into ScoreDistributionView, which is the root.
 */
public final class LayoutScoreDistributionBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final LinearProgressIndicator heart1;
    @NonNull
    public final LinearProgressIndicator heart2;
    @NonNull
    public final LinearProgressIndicator heart3;
    @NonNull
    public final LinearProgressIndicator heart4;
    @NonNull
    public final LinearProgressIndicator heart5;

    public LayoutScoreDistributionBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearProgressIndicator heart1, @NonNull LinearProgressIndicator heart2,
            @NonNull LinearProgressIndicator heart3, @NonNull LinearProgressIndicator heart4,
            @NonNull LinearProgressIndicator heart5) {
        this.rootView = rootView;
        this.heart1 = heart1;
        this.heart2 = heart2;
        this.heart3 = heart3;
        this.heart4 = heart4;
        this.heart5 = heart5;
    }

    /**
     * The return type is View, not ConstraintLayout, and rootView is private, so callers that need
     * the ConstraintLayout type must cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
