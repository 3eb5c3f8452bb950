/*
 * Search keyword stamped with its creation time in milliseconds since the epoch.
 */
package com.netease.uu.model;

public class SearchHistory {
    public String keyword;

    public long time;

    public SearchHistory(String keyword) {
        this.keyword = keyword;
        this.time = System.currentTimeMillis();
    }
}
