/*
 * Changes three SmartRefreshLayout behaviors: it lengthens the delay before a refresh finishes, it
 * leaves pre-flings with negative vertical velocity unconsumed, and it reports vertical
 * scrollability from the content's scrollable view.
 */
package com.netease.uu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UUSmartRefreshLayout extends SmartRefreshLayout {
    public UUSmartRefreshLayout(Context context) {
        super(context);
    }

    public UUSmartRefreshLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        // 200 is added to every requested delay, so finishRefresh(0, ...) waits 200.
        return super.finishRefresh(delayed + 200, success, noMoreData);
    }

    @Override
    public boolean onNestedPreFling(@NonNull View target, float velocityX, float velocityY) {
        // Negative vertical velocity returns false at once without the parent's handling; zero or
        // positive velocity goes to the library.
        if (velocityY < 0) {
            return false;
        } else {
            return super.onNestedPreFling(target, velocityX, velocityY);
        }
    }

    @Override
    public boolean canScrollVertically(int direction) {
        View scrollableView = mRefreshContent.getScrollableView();
        // Both directions ask the content's scrollable view; direction 0 always reports true.
        if (direction < 0) {
            return scrollableView.canScrollVertically(direction);
        } else if (direction > 0) {
            return scrollableView.canScrollVertically(direction);
        } else {
            return true;
        }
    }
}
