/*
 * Two-method contract for a skeleton screen that callers show and hide.
 */
package com.netease.uu.widget.skeleton;

public interface SkeletonScreen {

    /**
     * 显示骨架屏
     */
    void show();

    /**
     * 隐藏骨架屏
     */
    void hide();
}
