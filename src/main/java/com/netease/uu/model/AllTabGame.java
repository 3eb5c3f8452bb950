/*
 * Pairs a local game id with a category number in public, mutable fields.
 */
package com.netease.uu.model;

public class AllTabGame {
    public String localId;
    public int category;

    public AllTabGame(String localId, int category) {
        this.localId = localId;
        this.category = category;
    }
}
