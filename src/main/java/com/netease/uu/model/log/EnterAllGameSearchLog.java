/*
 * Records an ENTER_GAME_SEARCH event with no payload, only the event name.
 */
package com.netease.uu.model.log;

public class EnterAllGameSearchLog extends BaseLog {
    public EnterAllGameSearchLog() {
        super("ENTER_GAME_SEARCH");
    }
}
