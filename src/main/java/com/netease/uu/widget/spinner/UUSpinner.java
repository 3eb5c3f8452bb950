/*
 * Dropdown control made of a header view and a SpinnerPopup. init reads title, color, size and
 * indicator attributes and builds the popup from the same attribute set, and onFinishInflate picks
 * the header that serves as the popup's anchor. A click shows the popup when it is not already
 * showing, and the back key closes it. setTitle forwards only to the built-in DefaultHeaderView,
 * whose indicator turns while the popup is open through the PopupListener callbacks.
 */
package com.netease.uu.widget.spinner;

import listener.ViewClickListener;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.netease.sj.R;

public class UUSpinner extends FrameLayout {

    private static final int INVALID_ID = 0x00000000;
    private static final int INVALID_SIZE = -1;
    private SpinnerPopup mPopupWindow;
    private View mHeaderView;
    private String mTitle;
    private ColorStateList mTitleColor;
    private float mTitleSize;
    private int mIndicatorSrcId;

    public UUSpinner(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public UUSpinner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public UUSpinner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UUSpinner, defStyleAttr, 0);
            mTitle = a.getString(1);
            mTitleColor = a.getColorStateList(2);
            // getDimension returns INVALID_SIZE when the size is absent, which initHeader treats
            // as no size.
            mTitleSize = a.getDimension(3, INVALID_SIZE);
            mIndicatorSrcId = a.getResourceId(0, INVALID_ID);
            a.recycle();
        }
        // The popup receives the same attrs and style, so its own attributes are taken from this
        // view's XML tag.
        mPopupWindow = new SpinnerPopup(context, attrs, defStyleAttr);
        setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(View view) {
                // Clicking while the popup is already open does not show it again.
                if (!mPopupWindow.isShowing()) {
                    showPopup();
                }
            }
        });
    }

    private void initHeader() {
        // Runs only from onFinishInflate, so a spinner built in code has no header, and so no
        // anchor, until setHeaderView is called.
        boolean hasChild = getChildCount() > 0;
        if (!hasChild) {
            DefaultHeaderView headerView = new DefaultHeaderView(getContext());
            // The header is attached before the setters run, because each setter works only while
            // isChild() is true.
            setHeaderView(headerView);
            if (mTitle != null) {
                headerView.setTitle(mTitle);
            }
            if (mTitleColor != null) {
                headerView.setTitleColor(mTitleColor);
            }
            if (mTitleSize != INVALID_SIZE) {
                headerView.setTitleSize(mTitleSize);
            }
            if (mIndicatorSrcId != INVALID_ID) {
                headerView.setIndicator(mIndicatorSrcId);
            }
        } else if (getChildCount() == 1) {
            mHeaderView = getChildAt(0);
        } else {
            mHeaderView = this;
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initHeader();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes an open popup and consumes the key; otherwise normal handling applies.
            if (mPopupWindow.isShowing()) {
                dismissPopup();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public View getPopupView() {
        return mPopupWindow.getPopupView();
    }

    public void setPopupView(@NonNull View view) {
        mPopupWindow.setPopupView(view);
    }

    public void setPopupView(@LayoutRes int layoutResId) {
        mPopupWindow.setPopupView(layoutResId);
    }

    public void setHeaderView(@NonNull View view) {
        // Any previous header is removed, so the spinner holds one header at a time.
        removeAllViews();
        addView(view);
        mHeaderView = view;
    }

    public void setHeaderView(@LayoutRes int layoutResId) {
        removeAllViews();
        mHeaderView = LayoutInflater.from(getContext()).inflate(layoutResId, this, true);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    public void setShadowView(View view) {
        mPopupWindow.setShadowView(view);
    }

    public void dismissPopup() {
        mPopupWindow.dismiss();
    }

    public void showPopup() {
        mPopupWindow.show(mHeaderView);
    }

    public void setTitle(@StringRes int resId) {
        // Custom headers are left unchanged; only the default header knows where its title goes.
        if (mHeaderView instanceof DefaultHeaderView) {
            ((DefaultHeaderView) mHeaderView).setTitle(resId);
        }
    }

    public void setTitle(CharSequence title) {
        if (mHeaderView instanceof DefaultHeaderView) {
            ((DefaultHeaderView) mHeaderView).setTitle(title);
        }
    }

    /**
     * Inner class so it can reach the enclosing spinner's popup. It registers as a popup listener
     * only while attached to a window, so a detached header gets no callbacks.
     */
    public class DefaultHeaderView extends LinearLayout implements PopupListener {

        private TextView mTitleView;
        private ImageView mIndicatorView;

        public DefaultHeaderView(Context context) {
            super(context);

            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            inflate(context, R.layout.layout_spinner_default_header, this);
            mTitleView = findViewById(com.sdk.R.id.title);
            mIndicatorView = findViewById(R.id.indicator);
            setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }

        @Override
        public void onAttachedToWindow() {
            super.onAttachedToWindow();
            UUSpinner.this.mPopupWindow.addPopupListener(this);
        }

        @Override
        public void onDetachedFromWindow() {
            super.onDetachedFromWindow();
            UUSpinner.this.mPopupWindow.removePopupListener(this);
        }

        public void setTitle(@StringRes int resId) {
            if (isChild()) {
                mTitleView.setText(resId);
                mTitleView.requestLayout();
            }
        }

        public void setTitle(CharSequence title) {
            if (isChild()) {
                mTitleView.setText(title);
                mTitleView.requestLayout();
            }
        }

        public void setTitleColor(ColorStateList colors) {
            if (isChild()) {
                mTitleView.setTextColor(colors);
            }
        }

        public void setTitleColor(int color) {
            if (isChild()) {
                mTitleView.setTextColor(color);
            }
        }

        public void setTitleSize(float textSize) {
            if (isChild()) {
                // Size is applied in pixels because the attribute value was read with
                // getDimension, which already converts to pixels.
                mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        }

        public boolean isChild() {
            // True only while this header is the spinner's direct child; the title setters do
            // nothing otherwise.
            return getParent() == UUSpinner.this;
        }

        @Override
        public void onDismissPopup() {
            mIndicatorView.animate().rotation(0).setDuration(200);
        }

        @Override
        public void onShowPopup() {
            // Turns the indicator upside down over 200 ms while the popup is open; onDismissPopup
            // turns it back to 0.
            mIndicatorView.animate().rotation(180).setDuration(200);
        }

        public void setIndicator(@DrawableRes int indicator) {
            // Unlike the title setters, this works even when the header is not attached to the
            // spinner.
            mIndicatorView.setImageResource(indicator);
        }

    }
}
