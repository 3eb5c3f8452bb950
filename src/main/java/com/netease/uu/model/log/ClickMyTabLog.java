/*
 * Valueless CLICK_MY_TAB event, using BaseLog's name-only constructor.
 */
package com.netease.uu.model.log;

public class ClickMyTabLog extends BaseLog {

    public ClickMyTabLog() {
        super("CLICK_MY_TAB");
    }
}
