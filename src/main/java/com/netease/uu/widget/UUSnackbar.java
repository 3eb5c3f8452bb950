/*
 * Builds a custom bottom bar on the material transient bar base, with a fading content layout that
 * shows text and a leading icon. A private factory finds a parent by walking up the view tree,
 * inflates the layout, and sets the text, duration, icons and background. makeFailure and
 * makeSuccess only choose the icon and background. When a click listener is given, the whole bar
 * becomes tappable, shows a trailing icon and dismisses itself before calling the listener.
 */
package com.netease.uu.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.netease.sj.R;

import com.netease.ps.framework.view.OnViewClickListener;

public class UUSnackbar extends BaseTransientBottomBar<UUSnackbar> {

    private UUSnackbar(ViewGroup parent, View content, ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
    }

    /**
     * Walks from the given view up to the root and returns the first CoordinatorLayout or the
     * content frame. If neither is found, it returns the outermost other FrameLayout passed on the
     * way, or null when there is none, which includes a null starting view.
     */
    public static ViewGroup findSuitableParent(View view) {
        ViewGroup fallback = null;
        do {
            if (view instanceof CoordinatorLayout) {
                // We've found a CoordinatorLayout, use it
                return (ViewGroup) view;
            } else if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    // If we've hit the decor content view, then we didn't find a CoL in the
                    // hierarchy, so use it.
                    return (ViewGroup) view;
                } else {
                    // It's not the content view but we'll use it as our fallback
                    fallback = (ViewGroup) view;
                }
            }

            if (view != null) {
                // Else, we will loop and crawl up the view hierarchy and try to find a parent
                final ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
        } while (view != null);

        // If we reach here then we didn't find a CoL or a suitable content view so we'll fallback
        return fallback;
    }

    private static UUSnackbar make(View view, CharSequence text, int icon, int duration, int resId, OnViewClickListener clickListener) {
        final ViewGroup parent = findSuitableParent(view);
        // A null parent means no frame was found, and building stops with an exception.
        if (parent == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }

        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View content = inflater.inflate(R.layout.uunackbar_layout, parent, false);
        // Content starts clickable so taps on it are consumed; it is made non-clickable below only
        // when a listener is given, so that taps reach the bar's own click handler.
        content.setClickable(true);
        final UUSnackbar uuSnackbar = new UUSnackbar(parent, content, new ContentViewCallback() {
            @Override
            public void animateContentIn(int delay, int duration) {
                // Each fade first sets its starting alpha, so it runs from 0 to 1 when showing and
                // from 1 to 0 when hiding, whatever the current value.
                content.setAlpha(0f);
                ViewPropertyAnimatorCompat valueAnimator = ViewCompat.animate(content);
                valueAnimator.alpha(1f);
                valueAnimator.setDuration(duration);
                valueAnimator.setStartDelay(delay);
                valueAnimator.start();

            }

            @Override
            public void animateContentOut(int delay, int duration) {
                content.setAlpha(1f);
                ViewPropertyAnimatorCompat valueAnimator = ViewCompat.animate(content);
                valueAnimator.alpha(0f);
                valueAnimator.setDuration(duration);
                valueAnimator.setStartDelay(delay);
                valueAnimator.start();
            }
        });
        int rightIcon = 0;
        if (clickListener != null) {
            rightIcon = R.drawable.ic_more_dark;
            content.setClickable(false);
            uuSnackbar.getView().setOnClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(View view) {
                    // The bar is dismissed before the listener runs.
                    uuSnackbar.dismiss();
                    clickListener.onClick(view);
                }
            });
        } else {
            uuSnackbar.getView().setOnClickListener(null);
            uuSnackbar.getView().setClickable(false);
        }
        // An icon of 0 on either side leaves that side empty.
        uuSnackbar.setText(text).setDuration(duration).setIcon(icon, rightIcon);
        uuSnackbar.getView().setBackgroundResource(resId);
        return uuSnackbar;
    }

    public static UUSnackbar makeFailure(View view, CharSequence text, int duration, OnViewClickListener clickListener) {
        int icon = R.drawable.ic_fail;
        int resId = R.drawable.bg_failure;
        return make(view, text, icon, duration, resId, clickListener);
    }

    public static UUSnackbar makeSuccess(View view, CharSequence text, int duration, OnViewClickListener clickListener) {
        int icon = R.drawable.ic_success;
        int resId = R.drawable.snack_click_bg;
        return make(view, text, icon, duration, resId, clickListener);
    }

    public TextView getTextView() {
        // Looked up on every call; the inflated layout must contain a TextView with this id.
        return (TextView) getView().findViewById(R.id.snackbar_text);
    }

    public UUSnackbar setIcon(int left, int right) {
        getTextView().setCompoundDrawablesWithIntrinsicBounds(left, 0, right, 0);
        return this;
    }

    public UUSnackbar setText(CharSequence text) {
        getTextView().setText(text);
        return this;
    }
}
