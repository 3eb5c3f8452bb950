// Stand-in for the IM UIKit's TViewHolder (the maker's UIKit library is not fetched): a list row
// that inflates its layout once and is refreshed with each item.
package com.netease.nim.uikit.common.adapter;

import android.view.LayoutInflater;
import android.view.View;

public abstract class TViewHolder {
    protected View view;

    /** Inflates the row's layout and lets the holder find its views. */
    public View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);
}
