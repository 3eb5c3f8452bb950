// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
package qqapi;

public class TencentUiError {
    public final int errorCode;
    public final String errorMessage;
    public final String errorDetail;

    public TencentUiError(int errorCode, String errorMessage, String errorDetail) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
    }
}
