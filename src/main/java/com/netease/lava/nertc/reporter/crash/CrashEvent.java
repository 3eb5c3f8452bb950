/*
 * Builds the crash report sent to the reporting SDK for a crash log captured on the device. The
 * constructor stores the crash's md5, log file path, SDK log directory and crash time, and takes
 * uid and cid from an optional metadata map. extraJson adds device and app identity fields,
 * getOriginFiles names the files to attach, and the uid, cid and time getters use the captured
 * values instead of the base-class ones when those values are set.
 */
package com.netease.lava.nertc.reporter.crash;

import android.os.Build;

import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.device.DeviceUtils;
import com.netease.lava.nertc.impl.GlobalRef;
import com.netease.yunxin.report.sdk.event.AbsFileEvent;
import com.netease.yunxin.report.sdk.report.ImmediatelyEventReporter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashEvent extends AbsFileEvent {

    /**
     * md5 of the crash
     */
    private String md5;
    /**
     * Path of the crash log file
     */
    private String crashLogFile;
    /**
     * SDK log directory
     */
    private String sdkLogDir;

    private long crashTime;

    private long uid;
    private long cid;

    /**
     * crashLogFile must be non-null, because getAbsolutePath is called outside the try block. uid
     * is parsed before cid, so a failure on uid leaves both at 0. For example, meta
     * {"uid":"abc","cid":"7"} throws on uid and cid is never read.
     */
    public CrashEvent(String md5, File crashLogFile, String sdkLogDir, long crashTime, HashMap<String, String> meta) {
        this.md5 = md5;
        this.crashLogFile = crashLogFile.getAbsolutePath();
        this.sdkLogDir = sdkLogDir;
        this.crashTime = crashTime;
        try {
            if (meta != null) {
                // A missing key gives Long.parseLong(null), which throws NumberFormatException;
                // the catch below swallows it and the field stays 0.
                uid = Long.parseLong(meta.get("uid"));
                cid = Long.parseLong(meta.get("cid"));
            }
        } catch (Exception ignored) {
            // ignore
        }
    }

    @Override
    public void extraJson(JSONObject jsonObject) throws JSONException {
        // The crash md5 is reported as the event id.
        jsonObject.put("id", md5);
        jsonObject.put("sdk_ver", "4.2.102");
        jsonObject.put("platform", "AOS");
        jsonObject.put("os_ver", Build.VERSION.SDK_INT);
        jsonObject.put("manufacturer", Build.MANUFACTURER);
        jsonObject.put("model", Build.MODEL);
        // Reads the shared application context and app key from GlobalRef, so these must be set
        // before the event is serialized.
        jsonObject.put("device_id", DeviceUtils.getDeviceId(GlobalRef.applicationContext));
        jsonObject.put("app_key", GlobalRef.appKey);
    }

    @Override
    public Class reportClass() {
        return ImmediatelyEventReporter.class;
    }

    /**
     * Both the crash log and the whole SDK log directory are listed as files to attach to this
     * event.
     */
    @Override
    public List<String> getOriginFiles() {
        List<String> list = new ArrayList<>();
        list.add(crashLogFile);
        list.add(sdkLogDir);
        return list;
    }

    /**
     * Only the crash log file is removed; the SDK log directory listed in getOriginFiles is left
     * in place.
     */
    @Override
    public boolean deleteOriginFile() {
        CommonUtil.deleteFile(new File(crashLogFile));
        return false;
    }

    /**
     * A cid of 0 or below, for example when the metadata was missing or could not be parsed, falls
     * back to the base class value.
     */
    @Override
    public long getCid() {
        return cid > 0 ? cid : super.getCid();
    }

    /**
     * Reports the time the crash happened rather than the time this event object was created.
     */
    @Override
    public long getTime() {
        return crashTime;
    }

    @Override
    public long getUid() {
        return uid > 0 ? uid : super.getUid();
    }
}
