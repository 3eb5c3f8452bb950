/*
 * Valueless CARDS event, created through BaseLog's name-only constructor.
 */
package com.netease.uu.model.log;

public class CardsLog extends BaseLog {

    public CardsLog() {
        super("CARDS");
    }
}
