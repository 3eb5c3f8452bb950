/*
 * Data-binding base for the recommended teams screen that exposes only its RecyclerView. The Impl
 * subclass maps the remaining views.
 */
package com.netease.ps.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActivityAllRecommendTeamsBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final RecyclerView recyclerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivityAllRecommendTeamsBinding(Object obj, View view, RecyclerView recyclerView) {
        // 0 is the count of observed fields, since this layout watches no LiveData.
        super(obj, view, 0);
        this.recyclerView = recyclerView;
    }

    public abstract void refreshBindings();
}
