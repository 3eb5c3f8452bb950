// Stand-in for the IM UIKit's TAdapterDelegate (the maker's UIKit library is not fetched): tells a TAdapter which holder each row takes.
package com.netease.nim.uikit.common.adapter;

public interface TAdapterDelegate {
    Class<? extends TViewHolder> viewHolderAtPosition(int position);
}
