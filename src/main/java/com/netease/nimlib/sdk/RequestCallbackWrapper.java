/*
 * Adapts the three-way RequestCallback into one onResult(code, result, exception) call that
 * subclasses implement, so success, failure and exception all arrive at the same place.
 */
package com.netease.nimlib.sdk;

/**
 * 不做任何成功错误判断，统一通过 onResult 给出结果码（成功为200，异常为1000）
 */
public abstract class RequestCallbackWrapper<T> implements RequestCallback<T> {
    @Override
    public void onSuccess(T t) {
        onResult(200, t, null);
    }

    @Override
    public void onFailed(int i) {
        onResult(i, null, null);
    }

    @Override
    public void onException(Throwable throwable) {
        throwable.printStackTrace();
        // The stack trace is printed first, then code 1000 is reported with a null result and the
        // throwable.
        onResult(1000, null, throwable);
    }

    public abstract void onResult(int code, T result, Throwable exception);
}
