// Stand-in for part of the QQ connect SDK (not served), which the share screen has inlined.
package qqapi;

public interface UiListener {
    void onComplete(Object response);

    void onError(TencentUiError error);

    void onCancel();
}
