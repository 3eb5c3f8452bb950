/*
 * Carries one network probe's measurements and turns them into JSON with lowercase keys. toJsonObj
 * builds the full object, toJson renders it as text, and toSimpleJson writes a reduced object
 * holding only ip, loss and rttavg.
 */
package com.netease.nrtc.engine.rawapi;

import com.netease.lava.base.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络探测结果信息,参数含义如下
 * uuid: 探测结果uuid
 * timestamp: 时间戳
 * taskType: 探测类型
 * ip: 探测IP
 * osType: 操作系统类型
 * netType: 网络类型
 * loss：丢包率
 * rttMax, rttMin, rttAvg, rttMdev: 网络 rtt 统计
 * detailInfo：详细信息
 */
public class RtcNetDetectResult {
    public String uuid;
    public long timestamp;
    public int taskType;
    public String ip;
    public String proxyIp;
    public String osType;
    public String mccmnc;
    public String netType;
    public int loss;
    public int rttMax;
    public int rttMin;
    public int rttAvg;
    public int rttMdev;
    public String detailInfo;

    /**
     * Passes on the null that toJsonObj returns after a JSONException, so callers must check the
     * result before use.
     */
    public String toJson(){
        JSONObject jsonObject = toJsonObj();
        if(jsonObject != null){
            return jsonObject.toString();
        }else{
            return null;
        }
    }

    public JSONObject toJsonObj() {
        try {
            JSONObject result = new JSONObject();
            result.put("timestamp", timestamp);
            result.put("tasktype", taskType);
            // Most text fields go through trimToEmpty, but osType is put unchanged; with org.json
            // a null value removes the key, so a null osType leaves ostype out.
            result.put("ip", StringUtils.trimToEmpty(ip));
            result.put("proxyip", StringUtils.trimToEmpty(proxyIp));
            result.put("ostype", osType);
            result.put("nettype", StringUtils.trimToEmpty(netType));
            result.put("mccmnc", StringUtils.trimToEmpty(mccmnc));
            result.put("loss", loss);
            result.put("rttmax", rttMax);
            result.put("rttmin", rttMin);
            result.put("rttavg", rttAvg);
            result.put("rttmdev", rttMdev);
            result.put("detailinfo", StringUtils.trimToEmpty(detailInfo));
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * On JSONException this returns an empty string rather than null, unlike toJson, so an empty
     * result means the build failed.
     */
    public String toSimpleJson(){
        try {
            JSONObject result = new JSONObject();
            result.put("ip", StringUtils.trimToEmpty(ip));
            result.put("loss", loss);
            result.put("rttavg", rttAvg);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

}
