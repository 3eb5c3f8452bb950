/*
 * Wraps a single local id string for a game and has no logic of its own.
 */
package com.netease.uu.model;

public class VirtualGame {
    public String localId;

    public VirtualGame(String localId) {
        this.localId = localId;
    }
}
