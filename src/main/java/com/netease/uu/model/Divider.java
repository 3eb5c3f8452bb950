package com.netease.uu.model;

import com.google.protobuf.GeneratedMessageLite;

import g.j.c.c0;
import g.j.c.d1;
import g.j.c.i_2;
import g.j.c.j_2;
import g.j.c.r;
import g.j.c.s0;
import g.j.c.t0;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class Divider {
    private Divider() {}
    
    public static void registerAllExtensions(g.j.c.r registry) {
    }
    
    public interface ProxyInfoOrBuilder extends t0 {
        
        boolean hasAccIp();
        String getAccIp();
        i_2 getAccIpBytes();

        boolean hasAccPort();
        int getAccPort();

        boolean hasMobileAccIp();
        String getMobileAccIp();
        i_2 getMobileAccIpBytes();

        boolean hasUsername();
        String getUsername();
        i_2 getUsernameBytes();

        boolean hasPassword();
        String getPassword();
        i_2 getPasswordBytes();

        boolean hasEncryptKey();
        String getEncryptKey();
        i_2 getEncryptKeyBytes();

        boolean hasDualChannel();
        boolean getDualChannel();

        boolean hasTcpIpOverUdp();
        boolean getTcpIpOverUdp();

        boolean hasSensitiveTraffic();
        boolean getSensitiveTraffic();

        boolean hasAesGcmPwd();
        String getAesGcmPwd();
        i_2 getAesGcmPwdBytes();

        @Override
        s0 getDefaultInstanceForType();

        @Override
        boolean isInitialized();
    }

    public static final class ProxyInfo extends GeneratedMessageLite<
        ProxyInfo, ProxyInfo.Builder> implements ProxyInfoOrBuilder {
        private ProxyInfo() {
            accIp_ = "";
            mobileAccIp_ = "";
            username_ = "";
            password_ = "";
            encryptKey_ = "";
            aesGcmPwd_ = "";
        }
        private int bitField0_;
        private byte memoizedIsInitialized = 2;
        public static final int ACCIP_FIELD_NUMBER = 1;
        private String accIp_;
        /**
         * <code>optional string accIp = 1;</code>
         */
        @Override
        public boolean hasAccIp() {
            return ((bitField0_ & 0x00000001) != 0);
        }
        /**
         * <code>optional string accIp = 1;</code>
         */
        @Override
        public String getAccIp() {
            return accIp_;
        }
        /**
         * <code>optional string accIp = 1;</code>
         */
        @Override
        public i_2
            getAccIpBytes() {
            return i_2.n(accIp_);
        }
        /**
         * <code>optional string accIp = 1;</code>
         */
        private void setAccIp(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000001;
            accIp_ = value;
        }
        /**
         * <code>optional string accIp = 1;</code>
         */
        private void clearAccIp() {
            bitField0_ &= ~0x00000001;
            accIp_ = getDefaultInstance().getAccIp();
        }
        /**
         * <code>optional string accIp = 1;</code>
         */
        private void setAccIpBytes(
                i_2 value) {
            accIp_ = value.A();
            bitField0_ |= 0x00000001;
        }

        public static final int ACCPORT_FIELD_NUMBER = 2;
        private int accPort_;
        /**
         * <code>optional int32 accPort = 2;</code>
         */
        @Override
        public boolean hasAccPort() {
            return ((bitField0_ & 0x00000002) != 0);
        }
        /**
         * <code>optional int32 accPort = 2;</code>
         */
        @Override
        public int getAccPort() {
            return accPort_;
        }
        /**
         * <code>optional int32 accPort = 2;</code>
         */
        private void setAccPort(int value) {
            bitField0_ |= 0x00000002;
            accPort_ = value;
        }
        /**
         * <code>optional int32 accPort = 2;</code>
         */
        private void clearAccPort() {
            bitField0_ &= ~0x00000002;
            accPort_ = 0;
        }

        public static final int MOBILEACCIP_FIELD_NUMBER = 3;
        private String mobileAccIp_;
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        @Override
        public boolean hasMobileAccIp() {
            return ((bitField0_ & 0x00000004) != 0);
        }
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        @Override
        public String getMobileAccIp() {
            return mobileAccIp_;
        }
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        @Override
        public i_2
            getMobileAccIpBytes() {
            return i_2.n(mobileAccIp_);
        }
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        private void setMobileAccIp(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000004;
            mobileAccIp_ = value;
        }
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        private void clearMobileAccIp() {
            bitField0_ &= ~0x00000004;
            mobileAccIp_ = getDefaultInstance().getMobileAccIp();
        }
        /**
         * <code>optional string mobileAccIp = 3;</code>
         */
        private void setMobileAccIpBytes(
                i_2 value) {
            mobileAccIp_ = value.A();
            bitField0_ |= 0x00000004;
        }

        public static final int USERNAME_FIELD_NUMBER = 4;
        private String username_;
        /**
         * <code>optional string username = 4;</code>
         */
        @Override
        public boolean hasUsername() {
            return ((bitField0_ & 0x00000008) != 0);
        }
        /**
         * <code>optional string username = 4;</code>
         */
        @Override
        public String getUsername() {
            return username_;
        }
        /**
         * <code>optional string username = 4;</code>
         */
        @Override
        public i_2
            getUsernameBytes() {
            return i_2.n(username_);
        }
        /**
         * <code>optional string username = 4;</code>
         */
        private void setUsername(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000008;
            username_ = value;
        }
        /**
         * <code>optional string username = 4;</code>
         */
        private void clearUsername() {
            bitField0_ &= ~0x00000008;
            username_ = getDefaultInstance().getUsername();
        }
        /**
         * <code>optional string username = 4;</code>
         */
        private void setUsernameBytes(
                i_2 value) {
            username_ = value.A();
            bitField0_ |= 0x00000008;
        }

        public static final int PASSWORD_FIELD_NUMBER = 5;
        private String password_;
        /**
         * <code>optional string password = 5;</code>
         */
        @Override
        public boolean hasPassword() {
            return ((bitField0_ & 0x00000010) != 0);
        }
        /**
         * <code>optional string password = 5;</code>
         */
        @Override
        public String getPassword() {
            return password_;
        }
        /**
         * <code>optional string password = 5;</code>
         */
        @Override
        public i_2
            getPasswordBytes() {
            return i_2.n(password_);
        }
        /**
         * <code>optional string password = 5;</code>
         */
        private void setPassword(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000010;
            password_ = value;
        }
        /**
         * <code>optional string password = 5;</code>
         */
        private void clearPassword() {
            bitField0_ &= ~0x00000010;
            password_ = getDefaultInstance().getPassword();
        }
        /**
         * <code>optional string password = 5;</code>
         */
        private void setPasswordBytes(
                i_2 value) {
            password_ = value.A();
            bitField0_ |= 0x00000010;
        }

        public static final int ENCRYPTKEY_FIELD_NUMBER = 6;
        private String encryptKey_;
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        @Override
        public boolean hasEncryptKey() {
            return ((bitField0_ & 0x00000020) != 0);
        }
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        @Override
        public String getEncryptKey() {
            return encryptKey_;
        }
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        @Override
        public i_2
            getEncryptKeyBytes() {
            return i_2.n(encryptKey_);
        }
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        private void setEncryptKey(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000020;
            encryptKey_ = value;
        }
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        private void clearEncryptKey() {
            bitField0_ &= ~0x00000020;
            encryptKey_ = getDefaultInstance().getEncryptKey();
        }
        /**
         * <code>optional string encryptKey = 6;</code>
         */
        private void setEncryptKeyBytes(
                i_2 value) {
            encryptKey_ = value.A();
            bitField0_ |= 0x00000020;
        }

        public static final int DUALCHANNEL_FIELD_NUMBER = 7;
        private boolean dualChannel_;
        /**
         * <code>optional bool dualChannel = 7;</code>
         */
        @Override
        public boolean hasDualChannel() {
            return ((bitField0_ & 0x00000040) != 0);
        }
        /**
         * <code>optional bool dualChannel = 7;</code>
         */
        @Override
        public boolean getDualChannel() {
            return dualChannel_;
        }
        /**
         * <code>optional bool dualChannel = 7;</code>
         */
        private void setDualChannel(boolean value) {
            bitField0_ |= 0x00000040;
            dualChannel_ = value;
        }
        /**
         * <code>optional bool dualChannel = 7;</code>
         */
        private void clearDualChannel() {
            bitField0_ &= ~0x00000040;
            dualChannel_ = false;
        }

        public static final int TCPIPOVERUDP_FIELD_NUMBER = 8;
        private boolean tcpIpOverUdp_;
        /**
         * <code>optional bool tcpIpOverUdp = 8;</code>
         */
        @Override
        public boolean hasTcpIpOverUdp() {
            return ((bitField0_ & 0x00000080) != 0);
        }
        /**
         * <code>optional bool tcpIpOverUdp = 8;</code>
         */
        @Override
        public boolean getTcpIpOverUdp() {
            return tcpIpOverUdp_;
        }
        /**
         * <code>optional bool tcpIpOverUdp = 8;</code>
         */
        private void setTcpIpOverUdp(boolean value) {
            bitField0_ |= 0x00000080;
            tcpIpOverUdp_ = value;
        }
        /**
         * <code>optional bool tcpIpOverUdp = 8;</code>
         */
        private void clearTcpIpOverUdp() {
            bitField0_ &= ~0x00000080;
            tcpIpOverUdp_ = false;
        }

        public static final int SENSITIVETRAFFIC_FIELD_NUMBER = 9;
        private boolean sensitiveTraffic_;
        /**
         * <code>optional bool sensitiveTraffic = 9;</code>
         */
        @Override
        public boolean hasSensitiveTraffic() {
            return ((bitField0_ & 0x00000100) != 0);
        }
        /**
         * <code>optional bool sensitiveTraffic = 9;</code>
         */
        @Override
        public boolean getSensitiveTraffic() {
            return sensitiveTraffic_;
        }
        /**
         * <code>optional bool sensitiveTraffic = 9;</code>
         */
        private void setSensitiveTraffic(boolean value) {
            bitField0_ |= 0x00000100;
            sensitiveTraffic_ = value;
        }
        /**
         * <code>optional bool sensitiveTraffic = 9;</code>
         */
        private void clearSensitiveTraffic() {
            bitField0_ &= ~0x00000100;
            sensitiveTraffic_ = false;
        }

        public static final int AESGCMPWD_FIELD_NUMBER = 10;
        private String aesGcmPwd_;
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        @Override
        public boolean hasAesGcmPwd() {
            return ((bitField0_ & 0x00000200) != 0);
        }
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        @Override
        public String getAesGcmPwd() {
            return aesGcmPwd_;
        }
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        @Override
        public i_2
            getAesGcmPwdBytes() {
            return i_2.n(aesGcmPwd_);
        }
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        private void setAesGcmPwd(
                String value) {
            value.getClass();
            bitField0_ |= 0x00000200;
            aesGcmPwd_ = value;
        }
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        private void clearAesGcmPwd() {
            bitField0_ &= ~0x00000200;
            aesGcmPwd_ = getDefaultInstance().getAesGcmPwd();
        }
        /**
         * <code>optional string AesGcmPwd = 10;</code>
         */
        private void setAesGcmPwdBytes(
                i_2 value) {
            aesGcmPwd_ = value.A();
            bitField0_ |= 0x00000200;
        }

        public static ProxyInfo parseFrom(
                i_2 data)
                throws c0 {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static ProxyInfo parseFrom(
                i_2 data,
                r extensionRegistry)
                throws c0 {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ProxyInfo parseFrom(byte[] data)
                throws c0 {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data);
        }
        public static ProxyInfo parseFrom(
                byte[] data,
                r extensionRegistry)
                throws c0 {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static ProxyInfo parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }
        public static ProxyInfo parseFrom(
                InputStream input,
                r extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ProxyInfo parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input);
        }
        public static ProxyInfo parseDelimitedFrom(
                InputStream input,
                r extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static ProxyInfo parseFrom(
                j_2 input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input);
        }
        public static ProxyInfo parseFrom(
                j_2 input,
                r extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ProxyInfo parseFrom(ByteBuffer buffer) throws c0 {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer);
        }
    
        public static ProxyInfo parseFrom(ByteBuffer buffer, r extensionRegistry) throws c0 {
            return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, buffer, extensionRegistry);
        }

        public static Builder newBuilder() {
            return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(ProxyInfo prototype) {
            return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
                GeneratedMessageLite.b_2<
                    ProxyInfo, Builder> implements
                ProxyInfoOrBuilder {
            // Construct using Divider.ProxyInfo.newBuilder()
            private Builder() {
                super(DEFAULT_INSTANCE);
            }

            /**
             * <code>optional string accIp = 1;</code>
             */
            @Override
            public boolean hasAccIp() {
                return instance.hasAccIp();
            }
            /**
             * <code>optional string accIp = 1;</code>
             */
            @Override
            public String getAccIp() {
                return instance.getAccIp();
            }
            /**
             * <code>optional string accIp = 1;</code>
             */
            @Override
            public i_2
                getAccIpBytes() {
                return instance.getAccIpBytes();
            }
            /**
             * <code>optional string accIp = 1;</code>
             */
            public Builder setAccIp(
                    String value) {
                copyOnWrite();
                instance.setAccIp(value);
                return this;
            }
            /**
             * <code>optional string accIp = 1;</code>
             */
            public Builder clearAccIp() {
                copyOnWrite();
                instance.clearAccIp();
                return this;
            }
            /**
             * <code>optional string accIp = 1;</code>
             */
            public Builder setAccIpBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setAccIpBytes(value);
                return this;
            }

            /**
             * <code>optional int32 accPort = 2;</code>
             */
            @Override
            public boolean hasAccPort() {
                return instance.hasAccPort();
            }
            /**
             * <code>optional int32 accPort = 2;</code>
             */
            @Override
            public int getAccPort() {
                return instance.getAccPort();
            }
            /**
             * <code>optional int32 accPort = 2;</code>
             */
            public Builder setAccPort(int value) {
                copyOnWrite();
                instance.setAccPort(value);
                return this;
            }
            /**
             * <code>optional int32 accPort = 2;</code>
             */
            public Builder clearAccPort() {
                copyOnWrite();
                instance.clearAccPort();
                return this;
            }

            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            @Override
            public boolean hasMobileAccIp() {
                return instance.hasMobileAccIp();
            }
            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            @Override
            public String getMobileAccIp() {
                return instance.getMobileAccIp();
            }
            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            @Override
            public i_2
                getMobileAccIpBytes() {
                return instance.getMobileAccIpBytes();
            }
            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            public Builder setMobileAccIp(
                    String value) {
                copyOnWrite();
                instance.setMobileAccIp(value);
                return this;
            }
            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            public Builder clearMobileAccIp() {
                copyOnWrite();
                instance.clearMobileAccIp();
                return this;
            }
            /**
             * <code>optional string mobileAccIp = 3;</code>
             */
            public Builder setMobileAccIpBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setMobileAccIpBytes(value);
                return this;
            }

            /**
             * <code>optional string username = 4;</code>
             */
            @Override
            public boolean hasUsername() {
                return instance.hasUsername();
            }
            /**
             * <code>optional string username = 4;</code>
             */
            @Override
            public String getUsername() {
                return instance.getUsername();
            }
            /**
             * <code>optional string username = 4;</code>
             */
            @Override
            public i_2
                getUsernameBytes() {
                return instance.getUsernameBytes();
            }
            /**
             * <code>optional string username = 4;</code>
             */
            public Builder setUsername(
                    String value) {
                copyOnWrite();
                instance.setUsername(value);
                return this;
            }
            /**
             * <code>optional string username = 4;</code>
             */
            public Builder clearUsername() {
                copyOnWrite();
                instance.clearUsername();
                return this;
            }
            /**
             * <code>optional string username = 4;</code>
             */
            public Builder setUsernameBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setUsernameBytes(value);
                return this;
            }

            /**
             * <code>optional string password = 5;</code>
             */
            @Override
            public boolean hasPassword() {
                return instance.hasPassword();
            }
            /**
             * <code>optional string password = 5;</code>
             */
            @Override
            public String getPassword() {
                return instance.getPassword();
            }
            /**
             * <code>optional string password = 5;</code>
             */
            @Override
            public i_2
                getPasswordBytes() {
                return instance.getPasswordBytes();
            }
            /**
             * <code>optional string password = 5;</code>
             */
            public Builder setPassword(
                    String value) {
                copyOnWrite();
                instance.setPassword(value);
                return this;
            }
            /**
             * <code>optional string password = 5;</code>
             */
            public Builder clearPassword() {
                copyOnWrite();
                instance.clearPassword();
                return this;
            }
            /**
             * <code>optional string password = 5;</code>
             */
            public Builder setPasswordBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setPasswordBytes(value);
                return this;
            }

            /**
             * <code>optional string encryptKey = 6;</code>
             */
            @Override
            public boolean hasEncryptKey() {
                return instance.hasEncryptKey();
            }
            /**
             * <code>optional string encryptKey = 6;</code>
             */
            @Override
            public String getEncryptKey() {
                return instance.getEncryptKey();
            }
            /**
             * <code>optional string encryptKey = 6;</code>
             */
            @Override
            public i_2
                getEncryptKeyBytes() {
                return instance.getEncryptKeyBytes();
            }
            /**
             * <code>optional string encryptKey = 6;</code>
             */
            public Builder setEncryptKey(
                    String value) {
                copyOnWrite();
                instance.setEncryptKey(value);
                return this;
            }
            /**
             * <code>optional string encryptKey = 6;</code>
             */
            public Builder clearEncryptKey() {
                copyOnWrite();
                instance.clearEncryptKey();
                return this;
            }
            /**
             * <code>optional string encryptKey = 6;</code>
             */
            public Builder setEncryptKeyBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setEncryptKeyBytes(value);
                return this;
            }

            /**
             * <code>optional bool dualChannel = 7;</code>
             */
            @Override
            public boolean hasDualChannel() {
                return instance.hasDualChannel();
            }
            /**
             * <code>optional bool dualChannel = 7;</code>
             */
            @Override
            public boolean getDualChannel() {
                return instance.getDualChannel();
            }
            /**
             * <code>optional bool dualChannel = 7;</code>
             */
            public Builder setDualChannel(boolean value) {
                copyOnWrite();
                instance.setDualChannel(value);
                return this;
            }
            /**
             * <code>optional bool dualChannel = 7;</code>
             */
            public Builder clearDualChannel() {
                copyOnWrite();
                instance.clearDualChannel();
                return this;
            }

            /**
             * <code>optional bool tcpIpOverUdp = 8;</code>
             */
            @Override
            public boolean hasTcpIpOverUdp() {
                return instance.hasTcpIpOverUdp();
            }
            /**
             * <code>optional bool tcpIpOverUdp = 8;</code>
             */
            @Override
            public boolean getTcpIpOverUdp() {
                return instance.getTcpIpOverUdp();
            }
            /**
             * <code>optional bool tcpIpOverUdp = 8;</code>
             */
            public Builder setTcpIpOverUdp(boolean value) {
                copyOnWrite();
                instance.setTcpIpOverUdp(value);
                return this;
            }
            /**
             * <code>optional bool tcpIpOverUdp = 8;</code>
             */
            public Builder clearTcpIpOverUdp() {
                copyOnWrite();
                instance.clearTcpIpOverUdp();
                return this;
            }

            /**
             * <code>optional bool sensitiveTraffic = 9;</code>
             */
            @Override
            public boolean hasSensitiveTraffic() {
                return instance.hasSensitiveTraffic();
            }
            /**
             * <code>optional bool sensitiveTraffic = 9;</code>
             */
            @Override
            public boolean getSensitiveTraffic() {
                return instance.getSensitiveTraffic();
            }
            /**
             * <code>optional bool sensitiveTraffic = 9;</code>
             */
            public Builder setSensitiveTraffic(boolean value) {
                copyOnWrite();
                instance.setSensitiveTraffic(value);
                return this;
            }
            /**
             * <code>optional bool sensitiveTraffic = 9;</code>
             */
            public Builder clearSensitiveTraffic() {
                copyOnWrite();
                instance.clearSensitiveTraffic();
                return this;
            }

            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            @Override
            public boolean hasAesGcmPwd() {
                return instance.hasAesGcmPwd();
            }
            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            @Override
            public String getAesGcmPwd() {
                return instance.getAesGcmPwd();
            }
            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            @Override
            public i_2
                getAesGcmPwdBytes() {
                return instance.getAesGcmPwdBytes();
            }
            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            public Builder setAesGcmPwd(
                    String value) {
                copyOnWrite();
                instance.setAesGcmPwd(value);
                return this;
            }
            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            public Builder clearAesGcmPwd() {
                copyOnWrite();
                instance.clearAesGcmPwd();
                return this;
            }
            /**
             * <code>optional string AesGcmPwd = 10;</code>
             */
            public Builder setAesGcmPwdBytes(
                    i_2 value) {
                copyOnWrite();
                instance.setAesGcmPwdBytes(value);
                return this;
            }
        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
                GeneratedMessageLite.f_2 method,
                Object arg0, Object arg1) {
            switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new ProxyInfo();
            }
            case NEW_BUILDER: {
                return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                    "bitField0_",
                    "accIp_",
                    "accPort_",
                    "mobileAccIp_",
                    "username_",
                    "password_",
                    "encryptKey_",
                    "dualChannel_",
                    "tcpIpOverUdp_",
                    "sensitiveTraffic_",
                    "aesGcmPwd_",
                };
                String info =
                    "\u0001\n\u0000\u0001\u0001\n\n\u0000\u0000\n\u0001\u0508"
                    + "\u0000\u0002\u0504\u0001\u0003\u0508\u0002\u0004\u0508\u0003\u0005\u0508\u0004"
                    + "\u0006\u0508\u0005\u0007\u0507\u0006\b\u0507\u0007\t\u0507\b\n\u0508\t";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                d1 parser = PARSER;
                if (parser == null) {
                    synchronized (ProxyInfo.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser =
                                new GeneratedMessageLite.c(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return memoizedIsInitialized;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                memoizedIsInitialized = (byte) (arg0 == null ? 0 : 1);
                return null;
            }
            }
            throw new UnsupportedOperationException();
        }

        private static final ProxyInfo DEFAULT_INSTANCE;
        static {
            // New instances are implicitly initialized to their default values,
            // so we don't need to initialize the fields here.
            DEFAULT_INSTANCE = new ProxyInfo();
            GeneratedMessageLite.registerDefaultInstance(
                ProxyInfo.class, DEFAULT_INSTANCE);
        }

        public static ProxyInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private static volatile d1<ProxyInfo> PARSER;

        public static d1<ProxyInfo> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }


}
