/*
 * Holds one piece of pass-through data sent over an RTS session: the session id, an optional
 * receiving account, a byte array and a length, all set only in the constructors.
 */
package com.netease.nimlib.sdk.rts.model;

import java.io.Serializable;

/**
 * RTS 发送的透传数据
 */
public class RTSTunData implements Serializable {
    private String sessionId;
    private String toAccount;
    /**
     * Stored and returned as the same array reference, so later changes by the caller show through
     * getData.
     */
    private byte[] data;
    /**
     * Taken as given; nothing here compares it with data.length.
     */
    private int length;

    public RTSTunData(String sessionId, byte[] data, int length) {
        // Leaves the receiving account null.
        this(sessionId, null, data, length);
    }

    public RTSTunData(String sessionId, String toAccount, byte[] data, int length) {
        this.sessionId = sessionId;
        this.toAccount = toAccount;
        this.data = data;
        this.length = length;
    }

    /**
     * 获取RTS的sessionId
     *
     * @return RTS会话ID
     */
    public String getSessionId() {
        return sessionId;
    }

    /**
     * 接收者的ID
     *
     * @return 接收者的用户账号
     */
    public String getAccount() {
        return toAccount;
    }

    /**
     * 获取透传数据
     *
     * @return 具体的数据内容
     */
    public byte[] getData() {
        return data;
    }

    /**
     * 获取数据的长度
     *
     * @return 数据的字节长度
     */
    public int getLength() {
        return length;
    }
}
