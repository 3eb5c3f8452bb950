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
 * Protobuf-lite message DnsQueryParam.
 */
public  final class DSL$DnsQueryParam extends
    GeneratedMessageLite<
        DSL$DnsQueryParam, DSL$DnsQueryParam.DnsQueryParamBuilder> implements
    MessageLiteOrBuilder {
  private DSL$DnsQueryParam() {
    dnsServer_ = com.google.protobuf.ByteString.EMPTY;
    queryPayload_ = com.google.protobuf.ByteString.EMPTY;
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

  public static final int QUERY_PAYLOAD_FIELD_NUMBER = 2;
  private ByteString queryPayload_;
  /**
   * @return The queryPayload.
   */
  public ByteString getQueryPayload() {
    return queryPayload_;
  }
  /**
   * @param value The queryPayload to set.
   */
  private void setQueryPayload(ByteString value) {
    java.util.Objects.requireNonNull(value);

    queryPayload_ = value;
  }
  private void clearQueryPayload() {

    queryPayload_ = getDefaultInstance().getQueryPayload();
  }

  public static DSL$DnsQueryParam parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryParam parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryParam parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryParam parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryParam parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsQueryParam parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsQueryParam parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryParam parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsQueryParam parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryParam parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsQueryParam parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsQueryParam parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DnsQueryParamBuilder newBuilder() {
    return (DnsQueryParamBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DnsQueryParamBuilder newBuilder(DSL$DnsQueryParam prototype) {
    return (DnsQueryParamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for DnsQueryParam.
   */
  public static final class DnsQueryParamBuilder extends
      GeneratedMessageLite.Builder<
        DSL$DnsQueryParam, DnsQueryParamBuilder> implements
      MessageLiteOrBuilder {
    public DnsQueryParamBuilder() {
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
        return new DSL$DnsQueryParam();
      }
      case NEW_BUILDER: {
        return new DnsQueryParamBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "dnsServer_",
            "queryPayload_",
          };
          String info =
              "\u0000\u0002\u0000\u0000\u0001\u0002\u0002\u0000\u0000\u0000\u0001\n\u0002\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$DnsQueryParam> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$DnsQueryParam.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$DnsQueryParam>(DEFAULT_INSTANCE);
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


  private static final DSL$DnsQueryParam DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$DnsQueryParam();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$DnsQueryParam.class, DEFAULT_INSTANCE);
  }

  public static DSL$DnsQueryParam getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$DnsQueryParam> PARSER;

  public static Parser<DSL$DnsQueryParam> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
