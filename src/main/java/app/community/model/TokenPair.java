package app.community.model;

import app.token.TokenValue;

public final class TokenPair {
    public final String key;
    public final TokenValue value;

    public TokenPair(String key, TokenValue value) {
        this.key = key;
        this.value = value;
    }
}
