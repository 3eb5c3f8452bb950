package com.sybetro.vpn;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf-lite message TproxyInfo.
 */
public  final class DSL$TproxyInfo extends
    GeneratedMessageLite<
        DSL$TproxyInfo, DSL$TproxyInfo.TproxyInfoBuilder> implements
    DslTypes.TproxyInfoOrBuilder {
  private DSL$TproxyInfo() {
    tproxyIp_ = "";
  }
  public static final int TPROXY_IP_FIELD_NUMBER = 1;
  private String tproxyIp_;
  /**
   * @return The tproxyIp.
   */
  public String getTproxyIp() {
    return tproxyIp_;
  }
  /**
   * @return The bytes for tproxyIp.
   */
  public ByteString
      getTproxyIpBytes() {
    return ByteString.copyFromUtf8(tproxyIp_);
  }
  /**
   * @param value The tproxyIp to set.
   */
  private void setTproxyIp(
          String value) {
    java.util.Objects.requireNonNull(value);

    tproxyIp_ = value;
  }
  private void clearTproxyIp() {

    tproxyIp_ = getDefaultInstance().getTproxyIp();
  }
  /**
   * @param value The bytes for tproxyIp to set.
   */
  private void setTproxyIpBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    tproxyIp_ = value.toStringUtf8();

  }

  public static final int TPROXY_PORT_FIELD_NUMBER = 2;
  private int tproxyPort_;
  /**
   * @return The tproxyPort.
   */
  public int getTproxyPort() {
    return tproxyPort_;
  }
  /**
   * @param value The tproxyPort to set.
   */
  private void setTproxyPort(int value) {
    tproxyPort_ = value;
  }
  private void clearTproxyPort() {

    tproxyPort_ = 0;
  }

  public static final int MAX_RECONNECT_NUM_FIELD_NUMBER = 3;
  private int maxReconnectNum_;
  /**
   * @return The maxReconnectNum.
   */
  public int getMaxReconnectNum() {
    return maxReconnectNum_;
  }
  /**
   * @param value The maxReconnectNum to set.
   */
  private void setMaxReconnectNum(int value) {
    maxReconnectNum_ = value;
  }
  private void clearMaxReconnectNum() {

    maxReconnectNum_ = 0;
  }

  public static DSL$TproxyInfo parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfo parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfo parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfo parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfo parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfo parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfo parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfo parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$TproxyInfo parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfo parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$TproxyInfo parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfo parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TproxyInfoBuilder newBuilder() {
    return (TproxyInfoBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static TproxyInfoBuilder newBuilder(DSL$TproxyInfo prototype) {
    return (TproxyInfoBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for TproxyInfo.
   */
  public static final class TproxyInfoBuilder extends
      GeneratedMessageLite.Builder<
        DSL$TproxyInfo, TproxyInfoBuilder> implements
      DslTypes.TproxyInfoOrBuilder {
    public TproxyInfoBuilder() {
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
        return new DSL$TproxyInfo();
      }
      case NEW_BUILDER: {
        return new TproxyInfoBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "tproxyIp_",
            "tproxyPort_",
            "maxReconnectNum_",
          };
          String info =
              "\u0000\u0003\u0000\u0000\u0001\u0003\u0003\u0000\u0000\u0000\u0001\u0208\u0002" +
              "\u0004\u0003\u0004";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$TproxyInfo> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$TproxyInfo.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$TproxyInfo>(DEFAULT_INSTANCE);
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


  private static final DSL$TproxyInfo DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$TproxyInfo();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$TproxyInfo.class, DEFAULT_INSTANCE);
  }

  public static DSL$TproxyInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$TproxyInfo> PARSER;

  public static Parser<DSL$TproxyInfo> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
