/*
 * Builds the boost ball screen's view binding and cancels its polling task when V runs. T inflates
 * the layout, checks that ten required child views exist in turn, and throws a
 * NullPointerException naming the first one missing. When all are present, T wraps them with the
 * ConstraintLayout root in a binding and returns that root. pollRunnable is created once per
 * fragment with a reference back to it, and V removes any pending run of that same instance.
 */
package com.netease.uu.fragment;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.netease.sj.R;
import com.netease.uu.model.Game;
import com.netease.uu.widget.BoostProgressView;
import com.netease.uu.widget.HaloView;

import com.netease.ps.framework.core.BaseFragment;
import app.core.client.view.databinding.FragmentBoostBallBinding;
import app.core.client.task.BoostBallTask;
import app.core.client.util.HandlerUtils;

public class BoostBallFragment extends BaseFragment {
    public Game game;
    public FragmentBoostBallBinding binding;
    public ObjectAnimator animator = null;
    /**
     * Created once and never reassigned, so the instance V removes is the same object this
     * fragment holds for its whole life.
     */
    public final Runnable pollRunnable = new BoostBallTask(this);

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false: container supplies layout parameters, but the view is returned
        // unattached.
        View view = inflater.inflate(R.layout.fragment_boost_ball, container, false);
        int id;
        // Labeled block: each lookup records its ID in id, and the first null breaks out to the
        // throw below, so no partial binding is ever built.
        missingId:
        {
            id = R.id.accelerate_container;
            ConstraintLayout accelerateContainer = view.findViewById(id);
            if (accelerateContainer == null) break missingId;
            id = R.id.anim_left;
            ImageView animLeft = view.findViewById(id);
            if (animLeft == null) break missingId;
            id = R.id.anim_right;
            ImageView animRight = view.findViewById(id);
            if (animRight == null) break missingId;
            id = R.id.circle_progress;
            BoostProgressView circleProgress = view.findViewById(id);
            if (circleProgress == null) break missingId;
            id = R.id.game_image;
            FrameLayout gameImage = view.findViewById(id);
            if (gameImage == null) break missingId;
            id = R.id.halo_view;
            HaloView haloView = view.findViewById(id);
            if (haloView == null) break missingId;
            id = R.id.launch_game_hint;
            FrameLayout launchGameHint = view.findViewById(id);
            if (launchGameHint == null) break missingId;
            id = R.id.launch_game_hint_text;
            TextView launchGameHintText = view.findViewById(id);
            if (launchGameHintText == null) break missingId;
            id = R.id.loading_container;
            ConstraintLayout loadingContainer = view.findViewById(id);
            if (loadingContainer == null) break missingId;
            id = R.id.percent;
            TextView percent = view.findViewById(id);
            if (percent == null) break missingId;
            // The layout's root must itself be a ConstraintLayout, or this cast throws
            // ClassCastException.
            ConstraintLayout root = (ConstraintLayout) view;
            binding = new FragmentBoostBallBinding(root, accelerateContainer, animLeft, animRight,
                    circleProgress, gameImage, haloView, launchGameHint, launchGameHintText,
                    loadingContainer, percent);
            return root;
        }
        // id still holds the ID that failed, so the message names the exact missing view by its
        // full resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public void V() {
        // Drops any queued run of pollRunnable through HandlerUtils before K is set.
        HandlerUtils.removeCallbacks(pollRunnable);
        K = true;
    }
}
