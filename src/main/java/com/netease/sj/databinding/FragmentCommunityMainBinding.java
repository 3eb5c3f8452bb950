/*
 * Binds a layout whose root is a DrawerLayout, holding the main container with the pager, bottom
 * navigation and discovery image, and a drawer frame with a settings fragment container. inflate
 * always inflates unattached and hands the layout root to bind. bind checks six children in order
 * and stops at the first one it cannot find, throwing a NullPointerException that names that id.
 * The drawer itself is not looked up by id, because the root view is cast to DrawerLayout and used
 * as it is.
 */
package com.netease.sj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.netease.sj.R;

/**
 * Binding for a layout whose root is a DrawerLayout: the main container (pager, bottom navigation,
 * publish button) and the end drawer holding the settings fragment.
 */
public final class FragmentCommunityMainBinding implements ViewBinding {
    @NonNull
    public final BottomNavigationView bottomNavView;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final FrameLayout drawerView;
    @NonNull
    public final ConstraintLayout mainContainer;
    @NonNull
    public final ImageView navDiscovery;
    @NonNull
    public final FragmentContainerView settingFragmentContainer;
    @NonNull
    public final ViewPager2 vpContainer;

    /**
     * Unlike ActivityAboutUsBinding's private constructor, this one is public, so a binding can
     * also be built from views that were not looked up by bind.
     */
    public FragmentCommunityMainBinding(@NonNull DrawerLayout drawerLayout, @NonNull BottomNavigationView bottomNavView, @NonNull FrameLayout drawerView, @NonNull ConstraintLayout mainContainer, @NonNull ImageView navDiscovery, @NonNull FragmentContainerView settingFragmentContainer, @NonNull ViewPager2 vpContainer) {
        this.drawerLayout = drawerLayout;
        this.bottomNavView = bottomNavView;
        this.drawerView = drawerView;
        this.mainContainer = mainContainer;
        this.navDiscovery = navDiscovery;
        this.settingFragmentContainer = settingFragmentContainer;
        this.vpContainer = vpContainer;
    }

    /**
     * Returns the outer drawer.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        // Because the root is the DrawerLayout, a fragment returning this view hosts both the main
        // container and the drawer.
        return this.drawerLayout;
    }

    @NonNull
    public static FragmentCommunityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCommunityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is deliberately false here: inflating attached would return the parent,
        // while bind expects the DrawerLayout root.
        View root = inflater.inflate(R.layout.fragment_community_main, parent, false);
        if (attachToParent) {
            // Passing a null parent with attachToParent true throws a NullPointerException at this
            // call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCommunityMainBinding bind(@NonNull View rootView) {
        // id is set before the block opens, so if the first lookup fails the message still names
        // bottom_nav_view.
        int id = R.id.bottom_nav_view;
        // Each break leaves id on the view that was not found, and control falls to the throw
        // below the block.
        missingId:
        {
            BottomNavigationView bottomNavView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavView == null) {
                break missingId;
            }
            id = R.id.drawer_view;
            FrameLayout drawerView = ViewBindings.findChildViewById(rootView, id);
            if (drawerView == null) {
                break missingId;
            }
            id = R.id.main_container;
            ConstraintLayout mainContainer = ViewBindings.findChildViewById(rootView, id);
            if (mainContainer == null) {
                break missingId;
            }
            id = R.id.nav_discovery;
            ImageView navDiscovery = ViewBindings.findChildViewById(rootView, id);
            if (navDiscovery == null) {
                break missingId;
            }
            id = R.id.setting_fragment_container;
            FragmentContainerView settingFragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (settingFragmentContainer == null) {
                break missingId;
            }
            id = R.id.vp_container;
            ViewPager2 vpContainer = ViewBindings.findChildViewById(rootView, id);
            if (vpContainer == null) {
                break missingId;
            }
            // The cast requires the layout root to be a DrawerLayout, otherwise it throws
            // ClassCastException instead of the missing-view exception.
            return new FragmentCommunityMainBinding((DrawerLayout) rootView, bottomNavView, drawerView, mainContainer, navDiscovery, settingFragmentContainer, vpContainer);
        }
        // Converts the numeric id into a readable resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
