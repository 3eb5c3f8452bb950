// Stand-in for the Vivo push SDK's exception (the SDK is not served).
package com.vivo.push.util;

public class VivoPushException extends Exception {
    public VivoPushException(String message) {
        super(message);
    }
}
