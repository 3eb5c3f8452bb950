/*
 * Wraps a single local game id in a public, mutable field.
 */
package com.netease.uu.model;

public class BoostListGame {
    public String localId;

    public BoostListGame(String localId) {
        this.localId = localId;
    }
}
