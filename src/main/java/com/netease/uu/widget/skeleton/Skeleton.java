/*
 * Entry point that starts a skeleton screen for a view by returning a ViewSkeletonScreen.Builder
 * wrapping it.
 */
package com.netease.uu.widget.skeleton;

import android.view.View;

/**
 * @describe 骨架屏管理初始化类
 */
public class Skeleton {

    /**
     * 创建 View 骨架屏
     */
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
