/*
 * Footer for a list that takes zero height while idle and grows to show the item_load_more layout
 * while more data loads. onLoadMore and onLoadMoreComplete switch between the two states by
 * changing the height in the layout params.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.netease.sj.R;

import util.DensityUtils;

public class LoadMoreStyleFooter extends LinearLayout {

    private View mLoadMoreView;
    private Context mContext;

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;

    public LoadMoreStyleFooter(Context context) {
        this(context, null);
    }

    public LoadMoreStyleFooter(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoadMoreStyleFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        // Zero height keeps the footer hidden until loading starts.
        LayoutParams headerLp = new LayoutParams(LayoutParams.MATCH_PARENT, 0);
        headerLp.setMargins(0, 0, 0, 0);
        setLayoutParams(headerLp);
        setPadding(0, 0, 0, 0);

        // Inflating with this as root and attach on returns the root itself, so mLoadMoreView is
        // this footer, and the height changes below resize the whole footer.
        mLoadMoreView = LayoutInflater.from(mContext).inflate(R.layout.item_load_more, this);
        mLoadMoreView.setLayoutParams(headerLp);
    }

    public View getFooterView() {
        return this;
    }

    public void onLoadMore() {
        setState(STATE_LOADING);
    }

    public void onLoadMoreComplete() {
        setState(STATE_NORMAL);
    }

    /**
     * Values other than the two constants are ignored and leave the height unchanged.
     */
    private void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                showLoadMoreItem();
                break;
            case STATE_NORMAL:
                hideLoadMoreItem();
                break;
        }
    }

    private void hideLoadMoreItem() {
        ViewGroup.LayoutParams lp = mLoadMoreView.getLayoutParams();
        lp.height = 0;
        mLoadMoreView.setLayoutParams(lp);
    }

    private void showLoadMoreItem() {
        ViewGroup.LayoutParams lp = mLoadMoreView.getLayoutParams();
        // The loading height is 60 dp converted to pixels through DensityUtils, so the footer
        // keeps the same visual size across screen densities.
        lp.height = DensityUtils.dpToPx(mContext, 60.0F);
        mLoadMoreView.setLayoutParams(lp);
    }
}
