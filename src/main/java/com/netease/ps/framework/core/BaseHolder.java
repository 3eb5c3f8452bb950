/*
 * Wraps a row view and tags it with itself so recycled views yield their holder.
 */
package com.netease.ps.framework.core;

import android.view.View;

public abstract class BaseHolder<T> {

    public View rootView;

    public BaseHolder(View rootView) {
        this.rootView = rootView;
        this.rootView.setTag(this);
    }

    public abstract void parse(T data);

}
