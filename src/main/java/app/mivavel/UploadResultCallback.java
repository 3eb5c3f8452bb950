/*
 * Receives the result of a statistics upload and only logs it, adding the failure message on
 * error.
 */
package app.mivavel;

public final class UploadResultCallback implements HttpUtil2.ResponseCallback {
    @Override
    public final void onSuccess(String response) {
        Logger2.log("上传成功率信息成功");
    }

    @Override
    public final void onFailure(int code, String message) {
        Logger2.log("上传成功率信息失败" + message);
    }
}
