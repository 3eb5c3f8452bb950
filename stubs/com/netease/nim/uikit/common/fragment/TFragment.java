// Stand-in for the IM UIKit's TFragment (the maker's UIKit library is not fetched): the UIKit's
// base fragment, which looks views up in its own layout.
package com.netease.nim.uikit.common.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

public class TFragment extends Fragment {
    /** A view of this fragment's layout; null before the view is created. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }
}
