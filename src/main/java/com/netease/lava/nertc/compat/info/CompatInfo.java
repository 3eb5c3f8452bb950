/*
 * Identifies a compat source by its key and orders sources by priority, carrying the parser used
 * to verify loaded sections.
 */
package com.netease.lava.nertc.compat.info;

import com.netease.lava.nertc.compat.parser.Parser;

public class CompatInfo implements Comparable<CompatInfo> {
    public final String key;

    public final Parser parser;

    public final int priority;

    public CompatInfo(String key, int priority, Parser parser) {
        if (key == null) {
            throw new IllegalArgumentException("null key is invalid");
        }
        this.key = key;
        this.priority = priority;
        this.parser = parser;
    }

    /**
     * Sorts by ascending priority: priorities 1 and 5 give -4, so 1 sorts first. Equal priorities
     * compare as 0 even when the keys differ.
     */
    @Override
    public int compareTo(CompatInfo o) {
        if (this == o) {
            return 0;
        }
        return priority - o.priority;
    }

    /**
     * Equality and hash use only the key, ignoring priority and parser.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this
                || ((obj instanceof CompatInfo) && key.equals(((CompatInfo) obj).key));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }
}
