// Stand-in for the IM SDK's HTTP task (an SDK internal): keeps the last response handed to it.
package com.netease.nimlib.protocol.task;

public class HttpTask {
    public String response;
    public int code;
    public Throwable error;

    public static void handleResponse(HttpTask task, String response, int code, Throwable throwable) {
        task.response = response;
        task.code = code;
        task.error = throwable;
    }
}
