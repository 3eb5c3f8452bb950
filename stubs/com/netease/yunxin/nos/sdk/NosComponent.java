// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.yunxin.nos.sdk;

public interface NosComponent {

    public interface LogCallback {
        void log(int level, String tag, String message);
    }

    public static class Builder {
        public Builder(android.content.Context a0, java.lang.String a1) {
        }

        public void tokenURL(java.lang.String a0) {
        }

        public void uploadDefaultLink(java.lang.String a0) {
        }

        public void lbsLink(java.lang.String a0) {
        }

        public NosComponent build() {
            return null;
        }

        public void uploadVerifyHost(java.lang.String a0) {
        }

        public void logCallback(com.netease.yunxin.nos.sdk.NosComponent.LogCallback a0) {
        }

    }
}
