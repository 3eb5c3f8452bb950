// Stand-in for the third-party SDK manager the web screen touches on destroy (its SDK is not
// served); a process-wide instance, nothing more is called.
package sdk;

public final class SdkManager {
    private static final SdkManager INSTANCE = new SdkManager();

    private SdkManager() {
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }
}
