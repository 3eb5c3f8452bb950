// Stand-in for the Vivo push SDK's pass-through message (the SDK is not served).
package com.vivo.push.model;

public class UnvarnishedMessage {
    private String message;

    public String getMessage() {
        return message;
    }
}
