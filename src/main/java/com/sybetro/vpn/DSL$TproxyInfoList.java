package com.sybetro.vpn;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.MessageLiteOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Protobuf-lite message TproxyInfoList.
 */
public  final class DSL$TproxyInfoList extends
    GeneratedMessageLite<
        DSL$TproxyInfoList, DSL$TproxyInfoList.TproxyInfoListBuilder> implements
    MessageLiteOrBuilder {
  private DSL$TproxyInfoList() {
    tproxyInfoList_ = emptyProtobufList();
  }
  public static final int TPROXY_INFO_LIST_FIELD_NUMBER = 1;
  private Internal.ProtobufList<DSL$TproxyInfo> tproxyInfoList_;
  public List<DSL$TproxyInfo> getTproxyInfoListList() {
    return tproxyInfoList_;
  }
  public List<? extends DslTypes.TproxyInfoOrBuilder>
          getTproxyInfoListOrBuilderList() {
    return tproxyInfoList_;
  }
  public int getTproxyInfoListCount() {
    return tproxyInfoList_.size();
  }
  public DSL$TproxyInfo getTproxyInfoList(int index) {
    return tproxyInfoList_.get(index);
  }
  public DslTypes.TproxyInfoOrBuilder getTproxyInfoListOrBuilder(
      int index) {
    return tproxyInfoList_.get(index);
  }
  // Replaces an immutable list with a mutable copy before it is changed.
  private void ensureTproxyInfoListIsMutable() {
    Internal.ProtobufList<DSL$TproxyInfo> tmp = tproxyInfoList_;
    if (!tmp.isModifiable()) {
      tproxyInfoList_ = GeneratedMessageLite.mutableCopy(tmp);
     }
  }

  private void setTproxyInfoList(
      int index, DSL$TproxyInfo value) {
    java.util.Objects.requireNonNull(value);
    ensureTproxyInfoListIsMutable();
    tproxyInfoList_.set(index, value);
  }
  private void addTproxyInfoList(DSL$TproxyInfo value) {
    java.util.Objects.requireNonNull(value);
    ensureTproxyInfoListIsMutable();
    tproxyInfoList_.add(value);
  }
  private void addTproxyInfoList(
      int index, DSL$TproxyInfo value) {
    java.util.Objects.requireNonNull(value);
    ensureTproxyInfoListIsMutable();
    tproxyInfoList_.add(index, value);
  }
  private void addAllTproxyInfoList(
      Iterable<? extends DSL$TproxyInfo> values) {
    ensureTproxyInfoListIsMutable();
    com.google.protobuf.AbstractMessageLite.addAll(
        values, tproxyInfoList_);
  }
  private void clearTproxyInfoList() {
    tproxyInfoList_ = emptyProtobufList();
  }
  private void removeTproxyInfoList(int index) {
    ensureTproxyInfoListIsMutable();
    tproxyInfoList_.remove(index);
  }

  public static DSL$TproxyInfoList parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfoList parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfoList parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfoList parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfoList parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$TproxyInfoList parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$TproxyInfoList parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfoList parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$TproxyInfoList parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfoList parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$TproxyInfoList parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$TproxyInfoList parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static TproxyInfoListBuilder newBuilder() {
    return (TproxyInfoListBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static TproxyInfoListBuilder newBuilder(DSL$TproxyInfoList prototype) {
    return (TproxyInfoListBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for TproxyInfoList.
   */
  public static final class TproxyInfoListBuilder extends
      GeneratedMessageLite.Builder<
        DSL$TproxyInfoList, TproxyInfoListBuilder> implements
      MessageLiteOrBuilder {
    public TproxyInfoListBuilder() {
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
        return new DSL$TproxyInfoList();
      }
      case NEW_BUILDER: {
        return new TproxyInfoListBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "tproxyInfoList_",
            DSL$TproxyInfo.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0001\u0001\u0001\u0000\u0001\u0000\u0001\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$TproxyInfoList> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$TproxyInfoList.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$TproxyInfoList>(DEFAULT_INSTANCE);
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


  private static final DSL$TproxyInfoList DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$TproxyInfoList();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$TproxyInfoList.class, DEFAULT_INSTANCE);
  }

  public static DSL$TproxyInfoList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$TproxyInfoList> PARSER;

  public static Parser<DSL$TproxyInfoList> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
