// Stand-in for the RTC SDK's compat-config parser (cannot be had): reads a config file or stream
// into a map, and verify keeps the entries the key table accepts.
package com.netease.lava.nertc.compat.parser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Map;

public abstract class Parser {

    public abstract Map<String, Object> parse(InputStream in);

    public abstract Map<String, Object> verify(Map<String, Object> configs);

    public Map<String, Object> parse(String path) {
        try (InputStream in = new FileInputStream(path)) {
            return parse(in);
        } catch (Exception e) {
            return null;
        }
    }
}
