/*
 * Sends one live-stream task action as a JSON POST and turns the server's reply into a Result. The
 * constructor fixes the URL from the base address, the channel id and the action's path. request()
 * posts the stored body with the token header, then maps the reply's code field onto the SDK's own
 * codes. The Result keeps its default of 1417 whenever no usable reply is parsed.
 */
package com.netease.lava.nertc.impl.live;

import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.http.HttpStack;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveStreamTaskActionRequest {

    private static final int TIME_OUT = 10000;
    private final String url;

    private String token;
    private String body;
    private long cid;

    public enum Action {
        ADD_TASK("tasks"),
        UPDATE_TASK("task/update"),
        REMOVE_TASK("tasks/delete");

        public String path;

        Action(String path) {
            this.path = path;
        }
    }

    public LiveStreamTaskActionRequest(
            String baseUrl, String token, long cid, String body, Action action) {
        this.token = token;
        this.body = body;
        // For example, cid 42 with UPDATE_TASK gives baseUrl + "/42/task/update".
        url = baseUrl + "/" + cid + "/" + action.path;
    }

    public Result request() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Token", this.token);
        headers.put("Content-Type", "application/json;charset=utf-8");
        byte[] data = body.getBytes();
        Result finalResult = new Result();
        HttpStack.HttpStackResponse httpStackResponse =
                HttpStack.doPost(url, headers, data, TIME_OUT);
        if (httpStackResponse != null) {
            String result = httpStackResponse.result;
            if (!StringUtils.isEmpty(result)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // A reply without a code yields -1, which lands in the last branch and becomes
                    // 1417.
                    int code = jsonObject.optInt("code", -1);
                    finalResult.code = code;
                    if (code == 200) {
                        finalResult.code = 0;
                    } else if (code == 500) {
                        finalResult.code = 1500;
                    } else if (code >= 400 && code <= 404) {
                        // Codes 400 to 404 map to 1400 to 1404, so 403 becomes 1403.
                        finalResult.code = 1000 + code;
                    } else {
                        finalResult.code = 1417;
                    }
                    finalResult.msg = jsonObject.optString("errmsg");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return finalResult;
    }

    public static class Result {
        /**
         * Stays 1417 when the response is null, its body is empty, or the JSON can't be parsed.
         */
        public int code = 1417;
        public String msg;

        @Override
        public String toString() {
            return "Result{" + "code=" + code + ", msg='" + msg + '\'' + '}';
        }
    }
}
