/*
 * Carries a target plus an int and a long argument under a kind selector. run() sends kind 0 to
 * NERtcImpl.dispatchUserLeave and any other kind to ChatRoomCore.handleTimedTask, passing both
 * numbers through unchanged.
 */
package com.netease.lava.nertc.impl;

import com.netease.nimlib.chatroom.core.ChatRoomCore;

public final class LongArgTaskRunnable implements Runnable {

    public final int taskKind;
    public final Object target;
    public final int intArg;
    public final long longArg;

    public LongArgTaskRunnable(final Object target, final int intArg,
                        final long longArg, final int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
        this.intArg = intArg;
        this.longArg = longArg;
    }

    @Override
    public final void run() {
        // A target whose type does not match its kind fails with ClassCastException only once
        // run() executes.
        switch (taskKind) {
            case 0: {
                NERtcImpl.dispatchUserLeave((NERtcImpl) target, intArg, longArg);
                break;
            }
            default: {
                ChatRoomCore.handleTimedTask((ChatRoomCore) target, intArg, longArg);
            }
        }
    }
}
