package app.net.error;

/**
 * Signals that this download task may run only on a wifi network.
 */
public final class WifiOnlyException extends DownloadTaskException {
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }

}
