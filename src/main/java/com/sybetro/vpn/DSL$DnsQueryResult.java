package com.sybetro.vpn;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf-lite message DnsQueryResult.
 */
public  final class DSL$DnsQueryResult extends
    GeneratedMessageLite<
        DSL$DnsQueryResult, DSL$DnsQueryResult.DnsQueryResultBuilder> implements
    MessageLiteOrBuilder {
  private DSL$DnsQueryResult() {
    dnsServer_ = com.google.protobuf.ByteString.EMPTY;
    queryResponse_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int DNS_SERVER_FIELD_NUMBER = 1;
  private ByteString dnsServer_;
  /**
   * @return The dnsServer.
   */
  public ByteString getDnsServer() {
    return dnsServer_;
  }
  /**
   * @param value The dnsServer to set.
   */
  private void setDnsServer(ByteString value) {
    java.util.Objects.requireNonNull(value);

    dnsServer_ = value;
  }
  private void clearDnsServer() {

    dnsServer_ = getDefaultInstance().getDnsServer();
  }

  public static final int QUERY_RESPONSE_FIELD_NUMBER = 2;
  private ByteString queryResponse_;
  /**
   * @return The queryResponse.
   */
  public ByteString getQueryResponse() {
    return queryResponse_;
  }
  /**
   * @param value The queryResponse to set.
   */
  private void setQueryResponse(ByteString value) {
    java.util.Objects.requireNonNull(value);

    queryResponse_ = value;
  }
  private void clearQueryResponse() {

    queryResponse_ = getDefaultInstance().getQueryResponse();
  }

  public static DSL$DnsQueryResult parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryResult parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryResult parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryResult parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryResult parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryResult parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryResult parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryResult parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsQueryResult parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryResult parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsQueryResult parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryResult parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DnsQueryResultBuilder newBuilder() {
    return (DnsQueryResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DnsQueryResultBuilder newBuilder(DSL$DnsQueryResult prototype) {
    return (DnsQueryResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for DnsQueryResult.
   */
  public static final class DnsQueryResultBuilder extends
      GeneratedMessageLite.Builder<
        DSL$DnsQueryResult, DnsQueryResultBuilder> implements
      MessageLiteOrBuilder {
    public DnsQueryResultBuilder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @java.lang.Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  public final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new DSL$DnsQueryResult();
      }
      case NEW_BUILDER: {
        return new DnsQueryResultBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "dnsServer_",
            "queryResponse_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$DnsQueryResult> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$DnsQueryResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$DnsQueryResult>(DEFAULT_INSTANCE);
              PARSER = parser;
            }
          }
        }
        return parser;
    }
    case GET_MEMOIZED_IS_INITIALIZED: {
      return (byte) 1;
    }
    case SET_MEMOIZED_IS_INITIALIZED: {
      return null;
    }
    }
    throw new UnsupportedOperationException();
  }


  private static final DSL$DnsQueryResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$DnsQueryResult();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$DnsQueryResult.class, DEFAULT_INSTANCE);
  }

  public static DSL$DnsQueryResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$DnsQueryResult> PARSER;

  public static Parser<DSL$DnsQueryResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
