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
 * Protobuf-lite message DnsResponseParam.
 */
public  final class DSL$DnsResponseParam extends
    GeneratedMessageLite<
        DSL$DnsResponseParam, DSL$DnsResponseParam.DnsResponseParamBuilder> implements
    MessageLiteOrBuilder {
  private DSL$DnsResponseParam() {
    queryResponse_ = com.google.protobuf.ByteString.EMPTY;
  }
  public static final int QUERY_RESPONSE_FIELD_NUMBER = 1;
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

  public static DSL$DnsResponseParam parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsResponseParam parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsResponseParam parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsResponseParam parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsResponseParam parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$DnsResponseParam parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$DnsResponseParam parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsResponseParam parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsResponseParam parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsResponseParam parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$DnsResponseParam parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$DnsResponseParam parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DnsResponseParamBuilder newBuilder() {
    return (DnsResponseParamBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static DnsResponseParamBuilder newBuilder(DSL$DnsResponseParam prototype) {
    return (DnsResponseParamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for DnsResponseParam.
   */
  public static final class DnsResponseParamBuilder extends
      GeneratedMessageLite.Builder<
        DSL$DnsResponseParam, DnsResponseParamBuilder> implements
      MessageLiteOrBuilder {
    public DnsResponseParamBuilder() {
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
        return new DSL$DnsResponseParam();
      }
      case NEW_BUILDER: {
        return new DnsResponseParamBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "queryResponse_",
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0000\u0000\u0001\n";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$DnsResponseParam> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$DnsResponseParam.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$DnsResponseParam>(DEFAULT_INSTANCE);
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


  private static final DSL$DnsResponseParam DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$DnsResponseParam();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$DnsResponseParam.class, DEFAULT_INSTANCE);
  }

  public static DSL$DnsResponseParam getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$DnsResponseParam> PARSER;

  public static Parser<DSL$DnsResponseParam> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
