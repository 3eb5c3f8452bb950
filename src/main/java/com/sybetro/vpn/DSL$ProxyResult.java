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

/**
 * Protobuf-lite message ProxyResult.
 */
public  final class DSL$ProxyResult extends
    GeneratedMessageLite<
        DSL$ProxyResult, DSL$ProxyResult.ProxyResultBuilder> implements
    MessageLiteOrBuilder {
  private DSL$ProxyResult() {
    ip_ = "";
    mobileIp_ = "";
    username_ = "";
    targetHost_ = "";
    aesGcmPwd_ = "";
    sniIp_ = "";
    sniEncryptKey_ = "";
    packageName_ = "";
  }
  /**
   * Proxy type carried in the type field.
   */
  public enum ProxyType
      implements Internal.EnumLite {
    DIRECT(0),
    REJECT(1),
    SPROXY(2),
    TPROXY(3),
    UNRECOGNIZED(-1),
    ;


    @java.lang.Override
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new java.lang.IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The number of the enum to look for.
     * @return The enum associated with the given number, or null if none.
     */
    public static ProxyType forNumber(int value) {
      switch (value) {
        case 0: return DIRECT;
        case 1: return REJECT;
        case 2: return SPROXY;
        case 3: return TPROXY;
        default: return null;
      }
    }



    private ProxyType(int value) {
      this.value = value;
    }

    public final int value;
  }

  public static final int TYPE_FIELD_NUMBER = 1;
  private int type_;
  /**
   * @return The enum numeric value on the wire for type.
   */
  public int getTypeValue() {
    return type_;
  }
  /**
   * @return The type.
   */
  public DSL$ProxyResult.ProxyType getType() {
    DSL$ProxyResult.ProxyType result = DSL$ProxyResult.ProxyType.forNumber(type_);
    return result == null ? DSL$ProxyResult.ProxyType.UNRECOGNIZED : result;
  }
  /**
   * @param value The enum numeric value on the wire for type to set.
   */
  private void setTypeValue(int value) {
      type_ = value;
  }
  /**
   * @param value The type to set.
   */
  private void setType(DSL$ProxyResult.ProxyType value) {
    type_ = value.getNumber();

  }
  private void clearType() {

    type_ = 0;
  }

  public static final int IP_FIELD_NUMBER = 2;
  private String ip_;
  /**
   * @return The ip.
   */
  public String getIp() {
    return ip_;
  }
  /**
   * @return The bytes for ip.
   */
  public ByteString
      getIpBytes() {
    return ByteString.copyFromUtf8(ip_);
  }
  /**
   * @param value The ip to set.
   */
  private void setIp(
          String value) {
    java.util.Objects.requireNonNull(value);

    ip_ = value;
  }
  private void clearIp() {

    ip_ = getDefaultInstance().getIp();
  }
  /**
   * @param value The bytes for ip to set.
   */
  private void setIpBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    ip_ = value.toStringUtf8();

  }

  public static final int PORT_FIELD_NUMBER = 3;
  private int port_;
  /**
   * @return The port.
   */
  public int getPort() {
    return port_;
  }
  /**
   * @param value The port to set.
   */
  private void setPort(int value) {
    port_ = value;
  }
  private void clearPort() {

    port_ = 0;
  }

  public static final int MOBILE_IP_FIELD_NUMBER = 4;
  private String mobileIp_;
  /**
   * @return The mobileIp.
   */
  public String getMobileIp() {
    return mobileIp_;
  }
  /**
   * @return The bytes for mobileIp.
   */
  public ByteString
      getMobileIpBytes() {
    return ByteString.copyFromUtf8(mobileIp_);
  }
  /**
   * @param value The mobileIp to set.
   */
  private void setMobileIp(
          String value) {
    java.util.Objects.requireNonNull(value);

    mobileIp_ = value;
  }
  private void clearMobileIp() {

    mobileIp_ = getDefaultInstance().getMobileIp();
  }
  /**
   * @param value The bytes for mobileIp to set.
   */
  private void setMobileIpBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    mobileIp_ = value.toStringUtf8();

  }

  public static final int USERNAME_FIELD_NUMBER = 5;
  private String username_;
  /**
   * @return The username.
   */
  public String getUsername() {
    return username_;
  }
  /**
   * @return The bytes for username.
   */
  public ByteString
      getUsernameBytes() {
    return ByteString.copyFromUtf8(username_);
  }
  /**
   * @param value The username to set.
   */
  private void setUsername(
          String value) {
    java.util.Objects.requireNonNull(value);

    username_ = value;
  }
  private void clearUsername() {

    username_ = getDefaultInstance().getUsername();
  }
  /**
   * @param value The bytes for username to set.
   */
  private void setUsernameBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    username_ = value.toStringUtf8();

  }

  public static final int PASSWORD_FIELD_NUMBER = 6;
  private int password_;
  /**
   * @return The password.
   */
  public int getPassword() {
    return password_;
  }
  /**
   * @param value The password to set.
   */
  private void setPassword(int value) {
    password_ = value;
  }
  private void clearPassword() {

    password_ = 0;
  }

  public static final int TARGET_HOST_FIELD_NUMBER = 7;
  private String targetHost_;
  /**
   * @return The targetHost.
   */
  public String getTargetHost() {
    return targetHost_;
  }
  /**
   * @return The bytes for targetHost.
   */
  public ByteString
      getTargetHostBytes() {
    return ByteString.copyFromUtf8(targetHost_);
  }
  /**
   * @param value The targetHost to set.
   */
  private void setTargetHost(
          String value) {
    java.util.Objects.requireNonNull(value);

    targetHost_ = value;
  }
  private void clearTargetHost() {

    targetHost_ = getDefaultInstance().getTargetHost();
  }
  /**
   * @param value The bytes for targetHost to set.
   */
  private void setTargetHostBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    targetHost_ = value.toStringUtf8();

  }

  public static final int ENCRYPT_KEY_FIELD_NUMBER = 8;
  private int encryptKey_;
  /**
   * @return The encryptKey.
   */
  public int getEncryptKey() {
    return encryptKey_;
  }
  /**
   * @param value The encryptKey to set.
   */
  private void setEncryptKey(int value) {
    encryptKey_ = value;
  }
  private void clearEncryptKey() {

    encryptKey_ = 0;
  }

  public static final int DUALCHANNEL_FIELD_NUMBER = 9;
  private boolean dualChannel_;
  /**
   * @return The dualChannel.
   */
  public boolean getDualChannel() {
    return dualChannel_;
  }
  /**
   * @param value The dualChannel to set.
   */
  private void setDualChannel(boolean value) {
    dualChannel_ = value;
  }
  private void clearDualChannel() {

    dualChannel_ = false;
  }

  public static final int TCPIPOVERUDP_FIELD_NUMBER = 10;
  private boolean tcpIpOverUdp_;
  /**
   * @return The tcpIpOverUdp.
   */
  public boolean getTcpIpOverUdp() {
    return tcpIpOverUdp_;
  }
  /**
   * @param value The tcpIpOverUdp to set.
   */
  private void setTcpIpOverUdp(boolean value) {
    tcpIpOverUdp_ = value;
  }
  private void clearTcpIpOverUdp() {

    tcpIpOverUdp_ = false;
  }

  public static final int SENSITIVETRAFFIC_FIELD_NUMBER = 11;
  private boolean sensitiveTraffic_;
  /**
   * @return The sensitiveTraffic.
   */
  public boolean getSensitiveTraffic() {
    return sensitiveTraffic_;
  }
  /**
   * @param value The sensitiveTraffic to set.
   */
  private void setSensitiveTraffic(boolean value) {
    sensitiveTraffic_ = value;
  }
  private void clearSensitiveTraffic() {

    sensitiveTraffic_ = false;
  }

  public static final int AESGCMPWD_FIELD_NUMBER = 12;
  private String aesGcmPwd_;
  /**
   * @return The aesGcmPwd.
   */
  public String getAesGcmPwd() {
    return aesGcmPwd_;
  }
  /**
   * @return The bytes for aesGcmPwd.
   */
  public ByteString
      getAesGcmPwdBytes() {
    return ByteString.copyFromUtf8(aesGcmPwd_);
  }
  /**
   * @param value The aesGcmPwd to set.
   */
  private void setAesGcmPwd(
          String value) {
    java.util.Objects.requireNonNull(value);

    aesGcmPwd_ = value;
  }
  private void clearAesGcmPwd() {

    aesGcmPwd_ = getDefaultInstance().getAesGcmPwd();
  }
  /**
   * @param value The bytes for aesGcmPwd to set.
   */
  private void setAesGcmPwdBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    aesGcmPwd_ = value.toStringUtf8();

  }

  public static final int SNI_IP_FIELD_NUMBER = 13;
  private String sniIp_;
  /**
   * @return The sniIp.
   */
  public String getSniIp() {
    return sniIp_;
  }
  /**
   * @return The bytes for sniIp.
   */
  public ByteString
      getSniIpBytes() {
    return ByteString.copyFromUtf8(sniIp_);
  }
  /**
   * @param value The sniIp to set.
   */
  private void setSniIp(
          String value) {
    java.util.Objects.requireNonNull(value);

    sniIp_ = value;
  }
  private void clearSniIp() {

    sniIp_ = getDefaultInstance().getSniIp();
  }
  /**
   * @param value The bytes for sniIp to set.
   */
  private void setSniIpBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sniIp_ = value.toStringUtf8();

  }

  public static final int SNI_PORT_FIELD_NUMBER = 14;
  private int sniPort_;
  /**
   * @return The sniPort.
   */
  public int getSniPort() {
    return sniPort_;
  }
  /**
   * @param value The sniPort to set.
   */
  private void setSniPort(int value) {
    sniPort_ = value;
  }
  private void clearSniPort() {

    sniPort_ = 0;
  }

  public static final int USE_CUSTOM_SNI_PROTOCOL_FIELD_NUMBER = 15;
  private boolean useCustomSniProtocol_;
  /**
   * @return The useCustomSniProtocol.
   */
  public boolean getUseCustomSniProtocol() {
    return useCustomSniProtocol_;
  }
  /**
   * @param value The useCustomSniProtocol to set.
   */
  private void setUseCustomSniProtocol(boolean value) {
    useCustomSniProtocol_ = value;
  }
  private void clearUseCustomSniProtocol() {

    useCustomSniProtocol_ = false;
  }

  public static final int SNI_ENCRYPT_KEY_FIELD_NUMBER = 16;
  private String sniEncryptKey_;
  /**
   * @return The sniEncryptKey.
   */
  public String getSniEncryptKey() {
    return sniEncryptKey_;
  }
  /**
   * @return The bytes for sniEncryptKey.
   */
  public ByteString
      getSniEncryptKeyBytes() {
    return ByteString.copyFromUtf8(sniEncryptKey_);
  }
  /**
   * @param value The sniEncryptKey to set.
   */
  private void setSniEncryptKey(
          String value) {
    java.util.Objects.requireNonNull(value);

    sniEncryptKey_ = value;
  }
  private void clearSniEncryptKey() {

    sniEncryptKey_ = getDefaultInstance().getSniEncryptKey();
  }
  /**
   * @param value The bytes for sniEncryptKey to set.
   */
  private void setSniEncryptKeyBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    sniEncryptKey_ = value.toStringUtf8();

  }

  public static final int UID_FIELD_NUMBER = 17;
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

  public static final int PACKAGE_NAME_FIELD_NUMBER = 18;
  private String packageName_;
  /**
   * @return The packageName.
   */
  public String getPackageName() {
    return packageName_;
  }
  /**
   * @return The bytes for packageName.
   */
  public ByteString
      getPackageNameBytes() {
    return ByteString.copyFromUtf8(packageName_);
  }
  /**
   * @param value The packageName to set.
   */
  private void setPackageName(
          String value) {
    java.util.Objects.requireNonNull(value);

    packageName_ = value;
  }
  private void clearPackageName() {

    packageName_ = getDefaultInstance().getPackageName();
  }
  /**
   * @param value The bytes for packageName to set.
   */
  private void setPackageNameBytes(
          ByteString value) {
    com.google.protobuf.AbstractMessageLite.checkByteStringIsUtf8(value);
    packageName_ = value.toStringUtf8();

  }

  public static final int BLOCK_FIELD_NUMBER = 19;
  private boolean block_;
  /**
   * @return The block.
   */
  public boolean getBlock() {
    return block_;
  }
  /**
   * @param value The block to set.
   */
  private void setBlock(boolean value) {
    block_ = value;
  }
  private void clearBlock() {

    block_ = false;
  }

  public static DSL$ProxyResult parseFrom(
          ByteBuffer data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyResult parseFrom(
          ByteBuffer data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyResult parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyResult parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyResult parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data);
  }
  public static DSL$ProxyResult parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, data, extensionRegistry);
  }
  public static DSL$ProxyResult parseFrom(InputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyResult parseFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$ProxyResult parseDelimitedFrom(InputStream input)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyResult parseDelimitedFrom(
          InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static DSL$ProxyResult parseFrom(
          CodedInputStream input)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input);
  }
  public static DSL$ProxyResult parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return com.google.protobuf.GeneratedMessageLite.parseFrom(
        DEFAULT_INSTANCE, input, extensionRegistry);
  }
  public static ProxyResultBuilder newBuilder() {
    return (ProxyResultBuilder) DEFAULT_INSTANCE.createBuilder();
  }
  public static ProxyResultBuilder newBuilder(DSL$ProxyResult prototype) {
    return (ProxyResultBuilder) DEFAULT_INSTANCE.createBuilder(prototype);
  }

  /**
   * Builder for ProxyResult.
   */
  public static final class ProxyResultBuilder extends
      GeneratedMessageLite.Builder<
        DSL$ProxyResult, ProxyResultBuilder> implements
      MessageLiteOrBuilder {
    public ProxyResultBuilder() {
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
        return new DSL$ProxyResult();
      }
      case NEW_BUILDER: {
        return new ProxyResultBuilder();
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "type_",
            "ip_",
            "port_",
            "mobileIp_",
            "username_",
            "password_",
            "targetHost_",
            "encryptKey_",
            "dualChannel_",
            "tcpIpOverUdp_",
            "sensitiveTraffic_",
            "aesGcmPwd_",
            "sniIp_",
            "sniPort_",
            "useCustomSniProtocol_",
            "sniEncryptKey_",
            "uid_",
            "packageName_",
            "block_",
          };
          String info =
              "\u0000\u0013\u0000\u0000\u0001\u0013\u0013\u0000\u0000\u0000\u0001\f\u0002\u0208" +
              "\u0003\u0004\u0004\u0208\u0005\u0208\u0006\u000b\u0007\u0208\b\u0004\t\u0007" +
              "\n\u0007\u000b\u0007\f\u0208\r\u0208\u000e\u0004\u000f\u0007\u0010\u0208\u0011" +
              "\u0004\u0012\u0208\u0013\u0007";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        Parser<DSL$ProxyResult> parser = PARSER;
        if (parser == null) {
          synchronized (DSL$ProxyResult.class) {
            parser = PARSER;
            if (parser == null) {
              parser =
                  new GeneratedMessageLite.DefaultInstanceBasedParser<DSL$ProxyResult>(DEFAULT_INSTANCE);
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


  private static final DSL$ProxyResult DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new DSL$ProxyResult();
    GeneratedMessageLite.registerDefaultInstance(
      DSL$ProxyResult.class, DEFAULT_INSTANCE);
  }

  public static DSL$ProxyResult getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static volatile Parser<DSL$ProxyResult> PARSER;

  public static Parser<DSL$ProxyResult> parser() {
    return DEFAULT_INSTANCE.getParserForType();
  }


}
