/*
 * Valueless CLICK_BOOST_LIST_TAB event, using BaseLog's name-only constructor.
 */
package com.netease.uu.model.log;

public class ClickBoostListTabLog extends BaseLog {

    public ClickBoostListTabLog() {
        super("CLICK_BOOST_LIST_TAB");
    }
}
