// Stand-in for the QQ connect SDK's NetworkUnavailableException (not served): thrown when a request
// is made while the device has no network.
package lib.qq.open.utils;

public class NetworkUnavailableException extends Exception {
    public NetworkUnavailableException(String message) {
        super(message);
    }
}
