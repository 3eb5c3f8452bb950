/*
 * Holds the business ID for smart anti-spam checks as one mutable string, which callers can supply
 * at construction or set later.
 */
package com.netease.nimlib.sdk.antispam.model;

/**
 * 智能反垃圾配置类
 */
public class AntiSpamConfig {

    /**
     * 智能反垃圾业务 ID
     */
    private String antiSpamBusinessId;

    public AntiSpamConfig() {
    }

    public AntiSpamConfig(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    public String getAntiSpamBusinessId() {
        return antiSpamBusinessId;
    }

    public void setAntiSpamBusinessId(String antiSpamBusinessId) {
        this.antiSpamBusinessId = antiSpamBusinessId;
    }

    @Override
    public String toString() {
        // A business ID that was never set is printed as 'null' inside the quotes, because string
        // concatenation turns a null reference into the text null.
        return "AntiSpamConfig{" +
                "antiSpamBusinessId='" + antiSpamBusinessId + '\'' +
                '}';
    }
}
