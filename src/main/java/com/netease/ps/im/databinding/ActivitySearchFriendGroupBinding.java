/*
 * Data-binding base for the friend and group search screen. It exposes the back button, clear
 * icon, search input, tabs and pager, plus the bindable SearchViewModel that the Impl subclass
 * observes to fill the search input.
 */
package com.netease.ps.im.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.netease.ps.im.viewmodel.SearchViewModel;

public abstract class ActivitySearchFriendGroupBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    @NonNull
    public final TextView back;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager2 viewpager2;
    /**
     * Assigned through setViewModel and read when bindings execute and when typed text is written
     * back.
     */
    @Bindable
    public SearchViewModel viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ActivitySearchFriendGroupBinding(Object obj, View view, TextView textView, ImageView imageView, EditText editText, TabLayout tabLayout, ViewPager2 viewPager2) {
        // 1 is the count of observed fields: the view model's single LiveData.
        super(obj, view, 1);
        this.back = textView;
        this.clear = imageView;
        this.searchInput = editText;
        this.tabs = tabLayout;
        this.viewpager2 = viewPager2;
    }

    public abstract void setViewModel(@Nullable SearchViewModel searchViewModel);
}
