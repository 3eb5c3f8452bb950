/*
 * Minimal ViewBinding whose root is the FragmentContainerView held in a mutable public field, and
 * getRoot returns whatever that field holds when it is called.
 */
package com.netease.sj.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

public final class ActivityCommunityMainBinding implements ViewBinding {
    @NonNull
    public FragmentContainerView fragmentContainer;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return fragmentContainer;
    }
}
