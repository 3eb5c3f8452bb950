/*
 * Pairs a string key with a PostVote; neither field is null-checked, so either may be null.
 */
package app.community.model;

import com.netease.uu.model.PostVote;

public final class TokenPair {
    public final String key;
    public final PostVote value;

    public TokenPair(String key, PostVote value) {
        this.key = key;
        this.value = value;
    }
}
