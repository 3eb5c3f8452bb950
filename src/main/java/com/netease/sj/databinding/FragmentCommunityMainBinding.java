package com.netease.sj.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

/**
 * Binding for a layout whose root is a DrawerLayout. It holds a second DrawerLayout, bottom
 * navigation, a pager and a fragment container.
 */
public final class FragmentCommunityMainBinding implements ViewBinding {
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final ImageView headerImage;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final DrawerLayout rootLayout;
    @NonNull
    public final DrawerLayout secondaryDrawer;
    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The argument order differs from the field order. Swapping the two DrawerLayout arguments
     * would still compile but would bind the wrong drawer as the root.
     */
    public FragmentCommunityMainBinding(@NonNull DrawerLayout rootLayout, @NonNull BottomNavigationView bottomNavigation, @NonNull DrawerLayout secondaryDrawer, @NonNull NavigationView navigationView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView headerImage, @NonNull FragmentContainerView fragmentContainer, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.bottomNavigation = bottomNavigation;
        this.secondaryDrawer = secondaryDrawer;
        this.navigationView = navigationView;
        this.contentLayout = contentLayout;
        this.headerImage = headerImage;
        this.fragmentContainer = fragmentContainer;
        this.viewPager = viewPager;
    }

    /**
     * Returns the outer drawer, never secondaryDrawer.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
