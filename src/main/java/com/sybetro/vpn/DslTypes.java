package com.sybetro.vpn;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * The read-only views of the proxy (DSL) protobuf messages, as protoc generates them next to the
 * messages.
 */
public final class DslTypes {
    private DslTypes() {
    }

    public interface TproxyInfoOrBuilder extends MessageLiteOrBuilder {
    }
}
