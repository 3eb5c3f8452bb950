/*
 * Give-up-retry download exception with a fixed message saying the task may only download on a
 * wifi network.
 */
package app.net.error;

import com.liulishuo.filedownloader.exception.FileDownloadGiveUpRetryException;

public final class WifiOnlyException extends FileDownloadGiveUpRetryException {
    public WifiOnlyException() {
        super("Only allows downloading this task on the wifi network type");
    }

}
