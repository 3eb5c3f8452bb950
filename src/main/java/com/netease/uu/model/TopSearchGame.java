/*
 * Holds only the local id of a top-search game entry.
 */
package com.netease.uu.model;

public class TopSearchGame {

    public String localId;

    public TopSearchGame(String localId) {
        this.localId = localId;
    }
}
