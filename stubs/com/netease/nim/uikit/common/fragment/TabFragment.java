// Stand-in for the IM UIKit's TabFragment (the maker's UIKit library is not fetched): a page of a
// tab pager, told when it becomes current, is scrolled to, or is left.
package com.netease.nim.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A page of a tab pager. The pager's adapter tells it when it becomes the current page
 * (onCurrent), while it is being scrolled to (onCurrentScrolled) and when it is left (onLeave).
 */
public class TabFragment extends Fragment {
    private int containerId;

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public int getContainerId() {
        return containerId;
    }

    public void onCurrent() {
    }

    public void onCurrentScrolled() {
    }

    public void onLeave() {
    }

    /** A view of this page's layout; null before the view is created. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }
}
