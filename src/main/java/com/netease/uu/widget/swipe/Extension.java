/*
 * Declares a single method that reports an action width as a float.
 */
package com.netease.uu.widget.swipe;

public interface Extension {
    public float getActionWidth();
}
