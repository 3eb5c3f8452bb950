/*
 * Valueless AUTO_JUMP_ALL_GAME event, built with the name-only OthersLog constructor.
 */
package com.netease.uu.model.log;

public class AutoJumpAllGameLog extends OthersLog {

    public AutoJumpAllGameLog() {
        super("AUTO_JUMP_ALL_GAME");
    }
}
