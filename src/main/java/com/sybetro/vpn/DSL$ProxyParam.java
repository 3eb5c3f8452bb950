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
 * Protobuf-lite message ProxyParam.
 */
public  final class DSL$ProxyParam extends
    GeneratedMessageLite<
        DSL$ProxyParam, DSL$ProxyParam.ProxyParamBuilder> implements
    MessageLiteOrBuilder {
  private DSL$ProxyParam() {
    srcAddr_ = com.google.protobuf.ByteString.EMPTY;
    destAddr_ = com.google.protobuf.ByteString.EMPTY;
    host_ = "";
  }
  public static final int PROTO_FIELD_NUMBER = 1;
  private int proto_;
  /**
   * @return The proto.
   */
  public int getProto() {
    return proto_;
  }
  /**
   * @param value The proto to set.
   */
  private void setProto(int value) {
    proto_ = value;
  }
  private void clearProto() {

    proto_ = 0;
  }

  public static final int SRC_ADDR_FIELD_NUMBER = 2;
  private ByteString srcAddr_;
  /**
   * @return The srcAddr.
   */
  public ByteString getSrcAddr() {
    return srcAddr_;
  }
  /**
   * @param value The srcAddr to set.
   */
  private void setSrcAddr(ByteString value) {
    java.util.Objects.requireNonNull(value);

    srcAddr_ = value;
  }
  private void clearSrcAddr() {

    srcAddr_ = getDefaultInstance().getSrcAddr();
  }

  public static final int SRC_PORT_FIELD_NUMBER = 3;
  private int srcPort_;
  /**
   * @return The srcPort.
   */
  public int getSrcPort() {
    return srcPort_;
  }
  /**
   * @param value The srcPort to set.
   */
  private void setSrcPort(int value) {
    srcPort_ = value;
  }
  private void clearSrcPort() {

    srcPort_ = 0;
  }

  public static final int DEST_ADDR_FIELD_NUMBER = 4;
  private ByteString destAddr_;
  /**
   * @return The destAddr.
   */
  public ByteString getDestAddr() {
    return destAddr_;
  }
  /**
   * @param value The destAddr to set.
   */
  private void setDestAddr(ByteString value) {
    java.util.Objects.requireNonNull(value);

    destAddr_ = value;
  }
  private void clearDestAddr() {

    destAddr_ = getDefaultInstance().getDestAddr();
  }

  public static final int DEST_PORT_FIELD_NUMBER = 5;
  private int destPort_;
  /**
   * @return The destPort.
   */
  public int getDestPort() {
    return destPort_;
  }
  /**
   * @param value The destPort to set.
   */
  private void setDestPort(int value) {
    destPort_ = value;
  }
  private void clearDestPort() {

    destPort_ = 0;
  }

  public static final int HOST_FIELD_NUMBER = 6;
  private String host_;
  /**
   * @return The host.
   */
  public String getHost() {
    return host_;
  }
  /**
   * @return The bytes for host.
   */
  public ByteString
      getHostBytes() {
    return ByteString.copyFromUtf8(host_);
  }
  /**
   * @param value The host to set.
   */
  private void setHost(
          String value) {
    java.util.Objects.requireNonNull(value);

    host_ = value;
  }
  private void clearHost() {

    host_ = getDefaultInstance().getHost();
  }
  /**
   * @param value The bytes for host to set.
   */
  private void setHostBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    host_ = value.toStringUtf8();

  }

  public static final int UID_FIELD_NUMBER = 7;
  private int uid_;
  /**
   * @return The uid.
   */
  public int getUid() {
    return uid_;
  }
  /**
   * @param value The uid to set.
   */
  private void setUid(int value) {
    uid_ = value;
  }
  private void clearUid() {

    uid_ = 0;
  }

  public static DSL$ProxyParam parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyParam parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyParam parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyParam parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyParam parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyParam parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyParam parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyParam parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$ProxyParam parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyParam parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$ProxyParam parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyParam parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyParamBuilder newBuilder() {
    return (ProxyParamBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ProxyParamBuilder newBuilder(DSL$ProxyParam prototype) {
    return (ProxyParamBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for ProxyParam.
   */
  public static final class ProxyParamBuilder extends
      GeneratedMessageLite.Builder<
        DSL$ProxyParam, ProxyParamBuilder> implements
      MessageLiteOrBuilder {
    public ProxyParamBuilder() {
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
        return new DSL$ProxyParam();
      }
      case NEW_BUILDER: {
        return new ProxyParamBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "proto_",
            "srcAddr_",
            "srcPort_",
            "destAddr_",
            "destPort_",
            "host_",
            "uid_",
          };
          String info =
              "\u0000\u0007\u0000\u0000\u0001\u0007\u0007\u0000\u0000\u0000\u0001\u0004\u0002" +
              "\n\u0003\u0004\u0004\n\u0005\u0004\u0006\u0208\u0007\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$ProxyParam> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$ProxyParam.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$ProxyParam>(DEFAULT_INSTANCE);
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


  private static final DSL$ProxyParam DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$ProxyParam();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$ProxyParam.class, DEFAULT_INSTANCE);
  }

  public static DSL$ProxyParam getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$ProxyParam> PARSER;

  public static Parser<DSL$ProxyParam> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
