/*
 * Drop-down window used by the spinner views: it reads size, offset, popup mode and popup layout
 * from the host view's attributes, optionally wraps its content in SizeLimitedLayout to cap width
 * and height, and shows below an anchor view. Showing and every dismissal notify the registered
 * PopupListeners and toggle an optional shadow view. setPopupView and getPopupView see through the
 * wrapper, so callers handle only their own content view.
 */
package com.netease.uu.widget.spinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import com.netease.sj.R;


import java.util.ArrayList;
import java.util.List;

class SpinnerPopup extends PopupWindow {

    private static final int INVALID_ID = 0x00000000;
    private static final int INVALID_SIZE = -1;

    private static final int POPUP_MODE_BELOW_HEADER = 0;
    private static final int POPUP_MODE_ALIGN_HEADER = 1;

    private Context mContext;
    private int mHorizontalOffset = 0;
    private int mVerticalOffset = 0;
    private int mPopupMode;
    private View mShadowView;
    private List<PopupListener> mListeners = new ArrayList<>(2);

    public SpinnerPopup(Context context) {
        this(context, null);
    }

    public SpinnerPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinnerPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        // Starts at WRAP_CONTENT in both directions; applyAttrs may replace the size.
        super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mContext = context;

        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        setFocusable(true);
        // Every dismissal, including one caused by an outside touch, passes through
        // onDismissPopup, so listeners and the shadow view stay in step with show().
        setOnDismissListener(this::onDismissPopup);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SpinnerPopup, defStyleAttr, 0);
            if (a != null) {
                applyAttrs(context, a);
                a.recycle();
            }
        }
    }

    private void applyAttrs(Context context, @NonNull TypedArray a) {
        int widthDimen = a.getLayoutDimension(
                7,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        int heightDimen = a.getLayoutDimension(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        setWidth(widthDimen);
        setHeight(heightDimen);

        // A wrapper is created only if at least one limit attribute resolves to a size other than
        // INVALID_SIZE. It must become the content view before the popup layout below is inflated,
        // so that layout lands inside it.
        if (a.hasValue(4) || a.hasValue(3)) {
            SizeLimitedLayout layout = null;
            int maxWidth = a.getDimensionPixelSize(4, INVALID_SIZE);
            if (maxWidth != INVALID_SIZE) {
                layout = new SizeLimitedLayout(context);
                layout.setMaxWidth(maxWidth);
            }
            int maxHeight = a.getDimensionPixelSize(3, INVALID_SIZE);
            if (maxHeight != INVALID_SIZE) {
                layout = layout == null ? new SizeLimitedLayout(context) : layout;
                layout.setMaxHeight(maxHeight);
            }
            if (layout != null) {
                setContentView(layout);
            }
        }

        mHorizontalOffset = a.getDimensionPixelSize(1, 0);
        mVerticalOffset = a.getDimensionPixelOffset(6, 0);
        // Popup mode defaults to POPUP_MODE_BELOW_HEADER; only POPUP_MODE_ALIGN_HEADER changes
        // placement, in show().
        mPopupMode = a.getInt(5, POPUP_MODE_BELOW_HEADER);
        int layoutResId = a.getResourceId(2, INVALID_ID);
        if (layoutResId != INVALID_ID) {
            setPopupView(layoutResId);
        }
    }

    private void onDismissPopup() {
        for (PopupListener listener : mListeners) {
            listener.onDismissPopup();
        }
        if (mShadowView != null) {
            mShadowView.setVisibility(View.GONE);
        }
    }

    private void onShowPopup() {
        for (PopupListener listener : mListeners) {
            listener.onShowPopup();
        }
        if (mShadowView != null) {
            mShadowView.setVisibility(View.VISIBLE);
        }
    }

    public void addPopupListener(PopupListener listener) {
        // Null and duplicate listeners are ignored, so adding the same header twice still gives
        // one callback per event.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public View getPopupView() {
        View contentView = getContentView();
        if (contentView instanceof SizeLimitedLayout) {
            // Returns the wrapped content, or null while the wrapper is still empty.
            return ((SizeLimitedLayout) contentView).getChildAt(0);
        }
        return contentView;
    }

    public void setPopupView(@LayoutRes int layoutResId) {
        // The throwaway LinearLayout parent lets the layout's root layout_ attributes be read;
        // attachToRoot false keeps the view unattached until setPopupView places it.
        setPopupView(LayoutInflater.from(mContext).inflate(
                layoutResId, new LinearLayout(mContext), false
        ));
    }

    public void setPopupView(@NonNull View view) {
        View contentView = getContentView();
        if (contentView instanceof SizeLimitedLayout) {
            SizeLimitedLayout layout = (SizeLimitedLayout) contentView;
            // The wrapper holds at most one child, so the old content is removed first.
            layout.removeAllViews();
            layout.addView(view);
        } else {
            setContentView(view);
        }
    }

    public void removePopupListener(PopupListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public void setShadowView(View view) {
        mShadowView = view;
    }

    public void show(View anchorView) {
        // Listeners and the shadow view are updated before the window appears. This method does
        // not check isShowing, so callers guard against repeated shows.
        onShowPopup();
        int offsetX = mHorizontalOffset;
        int offsetY = mVerticalOffset;
        if (mPopupMode == POPUP_MODE_ALIGN_HEADER) {
            // showAsDropDown measures from the anchor's bottom, so subtracting its height moves
            // the popup's top edge to the anchor's top. With a 48px anchor and an 8px vertical
            // offset, offsetY becomes -40 and the popup starts 8px below the anchor's top.
            offsetY -= anchorView.getHeight();
        }
        showAsDropDown(anchorView, offsetX, offsetY);
    }

    /**
     * FrameLayout that caps the measure specs given to its children; a null limit leaves that
     * direction untouched.
     */
    public static class SizeLimitedLayout extends FrameLayout {

        private Integer mMaxHeight;
        private Integer mMaxWidth;

        public SizeLimitedLayout(@NonNull Context context) {
            super(context);
            setBackgroundDrawable(null);

            mMaxHeight = mMaxWidth = null;
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int wSpec = mMaxWidth != null ? resolveMaxSize(
                    widthMeasureSpec, mMaxWidth
            ) : widthMeasureSpec;
            int hSpec = mMaxHeight != null ? resolveMaxSize(
                    heightMeasureSpec, mMaxHeight
            ) : heightMeasureSpec;
            super.onMeasure(wSpec, hSpec);
        }

        private int resolveMaxSize(int spec, int max) {
            // Clamps one measure spec. EXACTLY 800 with max 500 becomes EXACTLY 500, AT_MOST 300
            // stays AT_MOST 300, and UNSPECIFIED becomes AT_MOST 500, so the content may be
            // smaller but not larger.
            int size = MeasureSpec.getSize(spec);
            int mode = MeasureSpec.getMode(spec);
            switch (mode) {
                case MeasureSpec.AT_MOST:
                case MeasureSpec.EXACTLY:
                    size = Math.min(size, max);
                    break;
                case MeasureSpec.UNSPECIFIED:
                    mode = MeasureSpec.AT_MOST;
                    size = max;
                    break;
            }

            return MeasureSpec.makeMeasureSpec(size, mode);
        }

        public void setMaxHeight(int maxHeight) {
            // Zero or negative clears the limit instead of storing it.
            mMaxHeight = maxHeight > 0 ? maxHeight : null;
        }

        public void setMaxWidth(int maxWidth) {
            mMaxWidth = maxWidth > 0 ? maxWidth : null;
        }
    }
}
