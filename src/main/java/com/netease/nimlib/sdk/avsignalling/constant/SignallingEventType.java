/*
 * Lists signalling event kinds with integer codes 1 to 8, plus UN_KNOW at -1; retrieval turns a
 * received code back into its constant by scanning values().
 */
package com.netease.nimlib.sdk.avsignalling.constant;

/**
 * 信令事件类型
 */
public enum SignallingEventType {
    /**
     * 无效值
     */
    UN_KNOW(-1),
    /**
     * 关闭事件
     */
    CLOSE(1),
    /**
     * 加入事件
     */
    JOIN(2),
    /**
     * 邀请事件
     */
    INVITE(3),
    /**
     * 取消邀请事件
     */
    CANCEL_INVITE(4),
    /**
     * 拒绝事件
     */
    REJECT(5),
    /**
     * 接受事件
     */
    ACCEPT(6),
    /**
     * 离开事件
     */
    LEAVE(7),
    /**
     * 控制事件
     */
    CONTROL(8);

    private int value;

    SignallingEventType(int value) {
        this.value = value;
    }

    public static SignallingEventType retrieval(int value) {
        for (SignallingEventType item : values()) {
            if (item.value == value) {
                return item;
            }
        }
        // An unmatched code, such as 0 or 9, yields UN_KNOW, so callers get a constant and not
        // null.
        return UN_KNOW;
    }


    public int getValue() {
        return value;
    }

}
