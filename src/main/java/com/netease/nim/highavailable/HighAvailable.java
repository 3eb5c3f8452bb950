/*
 * Bridges Java callers to the native "high-available" library: it validates and trims LBS and FCS
 * settings, starts the native environment, and exposes download, upload and link-address calls.
 * The constructor runs a fixed sequence: start the environment, register nativeCallback,
 * initialize LBS, and, for the five-argument form only, FCS. Download and upload return a native
 * task ID, and the caller's callback is stored in a map under that ID. Native progress and speed
 * events look up that entry, while result events remove it, so each task reports at most one
 * result. The nested settings classes reject or drop values that exceed fixed length and count
 * limits before anything reaches native code.
 */
package com.netease.nim.highavailable;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.netease.nim.highavailable.enums.HAvailableDownloadAuthType;
import com.netease.nim.highavailable.enums.HAvailableFCSChannelFunID;
import com.netease.nim.highavailable.enums.HAvailableFCSDownloadType;
import com.netease.nim.highavailable.enums.HAvailableFCSErrorCode;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HighAvailable {

    private static final String TAG = "high_available";

    /**
     * Limits applied by fixSettings. A main LBS address or default link that is too long throws an
     * exception, but a backup or list entry that is too long is silently skipped.
     */
    private static final int LBS_BACKUP_ADDR_COUNT = 5;
    private static final int LBS_ADDR_LENGTH = 512;

    private static final int LINK_ADDR_LENGTH = 128;
    private static final int LINK_IPV6_ADDR_LENGTH = 128;
    /**
     * Caps linkList at ten kept entries; fixSettings stops reading the caller's list once ten
     * valid links have been collected.
     */
    private static final int LINK_ADDR_COUNT = 10;
    private static final int SET_UPLOAD_TAG_COUNT = 8;
    /**
     * The check in fixSettings is ">=", so tag names of up to 64 characters pass and a
     * 65-character name throws.
     */
    private static final int UPLOAD_TAG_NAME_LENGTH = 64  + 1;

    /**
     * Maps a task ID to its callback. A ConcurrentHashMap is used because entries are added by
     * download/upload and read or removed from native callback methods, whose log lines record the
     * calling thread. It also means a null callback cannot be stored.
     */
    private final Map<Long, FCSDownloadCallback> downloadCallbackMap = new ConcurrentHashMap<>();
    private final Map<Long, FCSUploadCallback> uploadCallbackMap = new ConcurrentHashMap<>();
    /**
     * Assigned in initLbs after nativeCallback is already registered. getAccid and reportError
     * read it with no null check.
     */
    private HighAvailableLBSCallback lbsCallback;
    /**
     * Stays null when the three-argument constructor is used, because initFcs is never called on
     * that path.
     */
    private HighAvailableFCSCallback fcsCallback;
    /**
     * Receives events from native code and forwards them to the LBS or FCS callback or to the
     * per-task maps. Unknown task IDs are ignored.
     */
    private HighAvailableNativeCallback nativeCallback = new HighAvailableNativeCallback() {
        @Override
        public String getAccid() {
            return lbsCallback.getAccid();
        }
        @Override
        public void reportError(int code, String key, String subKey, String description) {
            // Maps the native report onto onRequestError, passing key, subKey and description
            // through and setting the two trailing arguments to 0.
            lbsCallback.onRequestError(code, key, subKey, description, 0, 0);
        }

        @Override
        public void fcsChannelRequest(int funID, int code, long sn, byte[] body) {
            if (body == null) {
                LogUtils.i(TAG, String.format("fcsChannelRequest funId = %d,code = %d,sn = %d,body = null,Thread.name = %s", funID, code, sn, Thread.currentThread().getName()));
            } else {
                LogUtils.i(TAG, String.format("fcsChannelRequest funId = %d,code = %d,sn = %d,body.length =%d,Thread.name = %s", funID, code, sn, body.length, Thread.currentThread().getName()));
            }
            // The funID is converted to the enum before the handoff. The lambda lets the FCS
            // callback answer asynchronously: whatever funID, code, sn and body it supplies are
            // logged and sent back through nativeSetFcsChannelResponse.
            fcsCallback.fcsChannelRequest(HAvailableFCSChannelFunID.typeOfValue(funID), code, sn, body, (funID1, code1, sn1, body1) -> {
                if (body1 == null) {
                    LogUtils.i(TAG, String.format("fcsChannelResponse funId = %d,code = %d,sn = %d,body = null", funID1, code1, sn1));
                } else {
                    LogUtils.i(TAG, String.format("fcsChannelResponse funId = %d,code = %d,sn = %d,body.length =%d", funID1, code1, sn1, body1.length));
                }
                nativeSetFcsChannelResponse(funID1, code1, sn1, body1);
            });
        }

        @Override
        public void getCustomAuthToken(String url) {
            LogUtils.i(TAG, String.format("getCustomAuthToken url =%s", url));
            // The token is supplied asynchronously through the lambda, which pushes it into native
            // code whenever the callback invokes it.
            fcsCallback.getCustomAuthToken(url, (token) -> {
                LogUtils.i(TAG, String.format("nativeSetCustomAuthToken token =%s", token));
                nativeSetCustomAuthToken(token);
            });
        }

        @Override
        public void onDownloadProgress(long taskID, long downloadSize, long fileSize) {
            LogUtils.i(TAG, String.format("onDownloadProgress taskId = %d,downloadSize = %d,fileSize =%d", taskID, downloadSize, fileSize));
            // Uses get rather than remove, so the entry survives the repeated progress events that
            // come before the result.
            FCSDownloadCallback downloadCallback = downloadCallbackMap.get(taskID);
            if (downloadCallback == null) { return; }
            downloadCallback.onDownloadProgress(downloadSize, fileSize);
        }

        @Override
        public void onDownloadResult(long taskID, int code, int httpCode, String url) {
            LogUtils.i(TAG, String.format("onDownloadResult taskId = %d,resultCode = %d,httpCode = %d,filePath =%s", taskID, code, httpCode, url));
            // The result is terminal, so the entry is removed here. Any later progress or speed
            // event for this ID is dropped, and stopDownload becomes a no-op.
            FCSDownloadCallback downloadCallback = downloadCallbackMap.remove(taskID);
            if (downloadCallback == null) { return; }
            downloadCallback.onDownloadResult(HAvailableFCSErrorCode.typeOfValue(code), httpCode, url);
        }

        @Override
        public void onDownloadSpeed(long taskID, long speed) {
            LogUtils.i(TAG, String.format("onDownloadSpeed taskId = %d,speed = %d", taskID, speed));
            FCSDownloadCallback downloadCallback = downloadCallbackMap.get(taskID);
            if (downloadCallback == null) { return; }
            downloadCallback.onDownloadSpeed(speed);
        }

        @Override
        public void onUploadProgress(long taskID, long uploadSize, long fileSize) {
            LogUtils.i(TAG, String.format("onUploadProgress taskId = %d,uploadSize = %d,fileSize =%d", taskID, uploadSize, fileSize));
            FCSUploadCallback uploadCallback = uploadCallbackMap.get(taskID);
            if (uploadCallback == null) { return; }
            uploadCallback.onUploadProgress(uploadSize, fileSize);
        }

        @Override
        public void onUploadResult(long taskID, int code, int httpCode, String response) {
            LogUtils.i(TAG, String.format("onUploadResult taskId = %d,resultCode = %d,httpCode = %d,url =%s", taskID, code, httpCode, response));
            // Same terminal handling as downloads: the upload entry is removed, and the native
            // code is passed to HAvailableFCSErrorCode.typeOfValue.
            FCSUploadCallback uploadCallback = uploadCallbackMap.remove(taskID);
            if (uploadCallback == null) { return; }
            uploadCallback.onUploadResult(HAvailableFCSErrorCode.typeOfValue(code), httpCode, response);
        }

        @Override
        public void onUploadSpeed(long taskID, long speed) {
            LogUtils.i(TAG, String.format("onUploadSpeed taskId = %d,speed = %d", taskID, speed));
            FCSUploadCallback uploadCallback = uploadCallbackMap.get(taskID);
            if (uploadCallback == null) { return; }
            uploadCallback.onUploadSpeed(speed);
        }
    };

    /**
     * LBS-only setup. FCS is never initialized, so fcsCallback remains null.
     */
    private void init(HighAvailableEnvironmentSettings environmentSettings, HighAvailableLBSSettings lbsSettings, HighAvailableLBSCallback lbsCallback) {
        startHighAvailableEnvironment(environmentSettings);
        nativeRegisterCallback(nativeCallback);
        initLbs(lbsSettings, lbsCallback);
    }

    /**
     * The environment starts before callback registration, and LBS is initialized before FCS.
     */
    private void init(HighAvailableEnvironmentSettings environmentSettings,
                        HighAvailableLBSSettings lbsSettings,
                        HighAvailableFCSSettings fcsSettings, HighAvailableLBSCallback lbsCallback, HighAvailableFCSCallback fcsCallback) {
        startHighAvailableEnvironment(environmentSettings);
        nativeRegisterCallback(nativeCallback);
        initLbs(lbsSettings, lbsCallback);
        initFcs(fcsSettings, fcsCallback);
    }

    /**
     * Stores the callback first, then validates the settings. A null settings object still leads
     * to nativeFcsInit, with every argument null.
     */
    private void initFcs(HighAvailableFCSSettings settings, HighAvailableFCSCallback callback) {
        fcsCallback = callback;
        HighAvailableFCSSettings finalSettings = fixSettings(settings);
        HighAvailableUploadTag[] highAvailableUploadTags = null;
        // defaultTags is null only when settings was null, and then null is passed as the tag
        // array. A null tag list from the caller becomes an empty array.
        if (finalSettings.defaultTags != null) {
            highAvailableUploadTags = new HighAvailableUploadTag[finalSettings.defaultTags.size()];
            finalSettings.defaultTags.toArray(highAvailableUploadTags);
        }
        // caFilePath, videoCoverMime, storageTempCache and tags all come from the fixed copy.
        nativeFcsInit(finalSettings.caFilePath, finalSettings.videoCoverMime, finalSettings.storageTempCache, highAvailableUploadTags);
    }

    /**
     * Lists are converted to arrays because the native init takes String[]. fixSettings has
     * already ensured that both lists exist, though they may be empty.
     */
    private void initLbs(HighAvailableLBSSettings settings, HighAvailableLBSCallback callback) {
        lbsCallback = callback;
        HighAvailableLBSSettings finalSettings = fixSettings(settings);
        String[] lbsBackup = new String[finalSettings.lbsBackup.size()];
        finalSettings.lbsBackup.toArray(lbsBackup);

        String[] linkList = new String[finalSettings.linkList.size()];
        finalSettings.linkList.toArray(linkList);

        // The address family is passed as its ordinal (kUnknown 0, kIPV4 1, kIPV6 2). The boolean
        // result is only logged and never thrown.
        boolean ret = nativeInit(
                finalSettings.usingPrivate,
                finalSettings.lbsMain,
                lbsBackup,
                finalSettings.defaultLink,
                finalSettings.defaultLinkIpv6,
                linkList,
                finalSettings.addressFamily.ordinal());
        LogUtils.i(TAG, String.format("init %s", ret));
    }

    /**
     * The boolean result is only logged, so a failed start does not stop the rest of init.
     */
    private void startHighAvailableEnvironment(HighAvailableEnvironmentSettings settings) {
        boolean ret = nativeStartHighAvailableEnvironment(
                settings.enableHttpDns,
                settings.businessType,
                settings.businessToken,
                settings.businessPublicVersion,
                settings.internalVersion,
                settings.protocolVersion,
                settings.clientType,
                settings.appdataPath,
                settings.logPath);
        LogUtils.i(TAG, String.format("startHighAvailableEnvironment %s", ret));
    }

    /**
     * Builds a fresh, validated copy. lbsMain, defaultLink and addressFamily are required, and
     * defaultLinkIpv6 is length-checked. The optional lists are filtered and capped, and a null
     * list becomes an empty list.
     */
    private HighAvailableLBSSettings fixSettings(HighAvailableLBSSettings settings) {
        HighAvailableLBSSettings finalSettings = new HighAvailableLBSSettings();
        finalSettings.usingPrivate = settings.usingPrivate;
        // A null or empty lbsMain throws. A 512-character value passes and a 513-character value
        // throws.
        if (TextUtils.isEmpty(settings.lbsMain)) {
            throw new IllegalArgumentException("lbsMain is empty");
        }
        int lbsMainLength = settings.lbsMain.length();
        if (lbsMainLength > LBS_ADDR_LENGTH) {
            throw new IllegalArgumentException(String.format("lbsMain %s is too long", settings.lbsMain));
        }
        finalSettings.lbsMain = settings.lbsMain;
        finalSettings.lbsBackup = new LinkedList<>();
        // For example, given seven backups where the second is empty and the third is 600
        // characters long, entries 1, 4, 5, 6 and 7 are kept. The loop breaks after the fifth kept
        // entry.
        if (settings.lbsBackup != null) {
            for(String lbs : settings.lbsBackup) {
                if (TextUtils.isEmpty(lbs)) {
                    continue;
                }
                int length = lbs.length();
                if (length > LBS_ADDR_LENGTH) {
                    continue;
                }
                finalSettings.lbsBackup.add(lbs);
                if (finalSettings.lbsBackup.size() >= LBS_BACKUP_ADDR_COUNT) {
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(settings.defaultLink)) {
            throw new IllegalArgumentException("defaultLink is empty");
        }
        int defaultLinkLength = settings.defaultLink.length();
        if (defaultLinkLength > LINK_ADDR_LENGTH) {
            throw new IllegalArgumentException(String.format("defaultLink %s is too long", settings.defaultLink));
        }
        finalSettings.defaultLink = settings.defaultLink;

        // No null check here: defaultLinkIpv6 must be non-null, and an empty string passes with
        // length 0, as supplied by the four-argument LBS constructor.
        int defaultLinkIpv6Length = settings.defaultLinkIpv6.length();
        if (defaultLinkIpv6Length > LINK_IPV6_ADDR_LENGTH) {
            throw new IllegalArgumentException(String.format("defaultLinkIpv6 %s is too long", settings.defaultLinkIpv6));
        }
        finalSettings.defaultLinkIpv6 = settings.defaultLinkIpv6;

        finalSettings.linkList = new LinkedList<>();
        if (settings.linkList != null) {
            for(String link : settings.linkList) {
                if (TextUtils.isEmpty(link)) {
                    continue;
                }
                int length = link.length();
                if (length > LINK_ADDR_LENGTH) {
                    continue;
                }
                finalSettings.linkList.add(link);
                if (finalSettings.linkList.size() >= LINK_ADDR_COUNT) {
                    break;
                }
            }
        }
        // Checked last, so a length error on an earlier field is reported first.
        if (settings.addressFamily == null) {
            throw new IllegalArgumentException("addressFamily is null");
        }
        finalSettings.addressFamily = settings.addressFamily;
        return finalSettings;
    }

    /**
     * A null settings object yields a blank copy whose fields, including defaultTags, are all
     * null. Otherwise the three strings are copied as-is and only the tags are filtered.
     */
    private HighAvailableFCSSettings fixSettings(HighAvailableFCSSettings settings) {
        HighAvailableFCSSettings finalSettings = new HighAvailableFCSSettings();
        if (settings == null) {
            return finalSettings;
        }
        finalSettings.caFilePath = settings.caFilePath;
        finalSettings.videoCoverMime = settings.videoCoverMime;
        finalSettings.storageTempCache = settings.storageTempCache;
        List<HighAvailableUploadTag> tags = settings.defaultTags;
        finalSettings.defaultTags = new LinkedList<>();
        if (tags == null) {
            return finalSettings;
        }
        for(HighAvailableUploadTag tag : tags) {
            if (tag == null) {
                continue;
            }
            if (tag.name == null) {
                continue;
            }
            // Null tags and tags with a null name are skipped, but an over-long name aborts the
            // whole init with an exception.
            if (tag.name.length() >= UPLOAD_TAG_NAME_LENGTH) {
                throw new IllegalArgumentException(String.format("defaultTag.name %s is too long", tag.name));
            }
            // Each tag is rebuilt into a new object in a new list, keeping name and ttl. At most
            // eight tags are kept, and later ones are ignored.
            finalSettings.defaultTags.add(new HighAvailableUploadTag(tag.name, tag.ttl));
            if (finalSettings.defaultTags.size() >= SET_UPLOAD_TAG_COUNT) {
                break;
            }
        }
        return finalSettings;
    }

    /**
     * Loads the native library when the class is initialized, before any native method here can
     * run.
     */
    static
    {
        System.loadLibrary("high-available");
    }

    /**
     * Full setup: environment, callback registration, LBS and then FCS, all done inside the
     * constructor. Invalid settings surface as IllegalArgumentException from this constructor.
     */
    public HighAvailable(HighAvailableEnvironmentSettings environmentSettings,
                        HighAvailableLBSSettings lbsSettings,
                        HighAvailableFCSSettings fcsSettings, HighAvailableLBSCallback lbsCallback, HighAvailableFCSCallback fcsCallback) {
        init(environmentSettings, lbsSettings, fcsSettings, lbsCallback, fcsCallback);
    }

    /**
     * LBS-only setup. The FCS operations have no callback on this path.
     */
    public HighAvailable(HighAvailableEnvironmentSettings environmentSettings, HighAvailableLBSSettings lbsSettings, HighAvailableLBSCallback lbsCallback) {
        init(environmentSettings, lbsSettings, lbsCallback);
    }

    /**
     * The native task starts first, and the callback is then stored under the returned ID so later
     * native events can be routed to it. type must be non-null because getValue is called on it.
     */
    public long download(String url, String filePath, int needStorage, HAvailableFCSDownloadType type, int sliceSize, int maxSliceCount, FCSDownloadCallback callback) {
        long taskID = nativeDownload(url, filePath, needStorage, type.getValue(), sliceSize, maxSliceCount);
        downloadCallbackMap.put(taskID, callback);
        return taskID;
    }

    /**
     * The native code fills a fresh object. Its boolean result is only logged, so on failure the
     * caller gets default fields: null ip, port 0 and address family 0, which maps to kUnknown.
     */
    public HighAvailableAddress getCurrentLinkAddress() {
        HighAvailableAddress address = new HighAvailableAddress();
        boolean ret = nativeGetCurrentLinkAddress(address);
        LogUtils.i(TAG, String.format("getCurrentLinkAddress %s", ret));
        return address;
    }

    /**
     * Passes the requested family as its ordinal. As with getCurrentLinkAddress, failure only
     * shows up in the log.
     */
    public HighAvailableAddress getLinkAddress(AddressFamily addressFamily) {
        HighAvailableAddress address = new HighAvailableAddress();
        boolean ret = nativeGetLinkAddress(addressFamily.ordinal(), address);
        LogUtils.i(TAG, String.format("nativeGetLinkAddress %s", ret));
        return address;
    }

    /**
     * The native call fills the new instance, which is then logged through its toString.
     */
    public MessageDelayStaticsInfo getMessageDelayStaticsInfo() {
        MessageDelayStaticsInfo info = new MessageDelayStaticsInfo();
        nativeGetMessageDelayStaticsInfo(info);
        LogUtils.i(TAG, String.format("nativeGetMessageDelayStaticsInfo %s", info));
        return info;
    }

    public void setAppInfo(String appkey, String account) {
        LogUtils.i(TAG, String.format("setAppInfo appkey = %s,account = %s", appkey, account));
        nativeSetAppInfo(appkey, account);
    }

    /**
     * A null authType is sent as the NULL constant's value instead of failing.
     */
    public void setAuthType(HAvailableDownloadAuthType authType) {
        LogUtils.i(TAG, String.format("setAuthType authType = %s", authType));
        if (authType == null) {
            nativeSetAuthType(HAvailableDownloadAuthType.NULL.getValue());
        } else {
            nativeSetAuthType(authType.getValue());
        }
    }

    public void setUA(String refer, String ua) {
        LogUtils.i(TAG, String.format("setUA refer = %s,ua = %s", refer, ua));
        nativeSetUA(refer, ua);
    }

    /**
     * Acts only while a callback is registered. Once a result has removed the entry, or for an
     * unknown ID, no native stop is sent.
     */
    public void stopDownload(long taskID) {
        boolean contain = downloadCallbackMap.containsKey(taskID);
        if (contain) {
            nativeStopDownload(taskID);
            downloadCallbackMap.remove(taskID);
        }
    }

    /**
     * Mirrors stopDownload for uploads, keyed by the ID returned from upload.
     */
    public void stopUpload(long taskID) {
        boolean contain = uploadCallbackMap.containsKey(taskID);
        if (contain) {
            nativeStopUpload(taskID);
            uploadCallbackMap.remove(taskID);
        }
    }

    /**
     * The native task starts, and the callback is then stored under the returned ID. The
     * resetCustomName parameter is not passed to native code.
     */
    public long upload(String url, String filePath, int needStorage, String fileName, boolean resetCustomName, FCSUploadCallback callback) {
        long taskID = nativeUpload(url, filePath, needStorage, fileName);
        uploadCallbackMap.put(taskID, callback);
        return taskID;
    }

    public void exit() { nativeExitHighAvailableEnvironment(); }

    public String getLBSResponse() { return nativeGetLBSResponse(); }

    public int getLinkCount() {
        return nativeGetLinkCount();
    }

    public void onCurrentLinkConnectSucceed(String client, int support) {
        nativeOnCurrentLinkConnectSucceed(client, support);
    }

    public void releaseLBSService() { nativeReleaseLBSService(); }

    /**
     * Like update, this sends the family's ordinal, so the enum order is part of the native
     * contract.
     */
    public void setNetworkChanged(AddressFamily connected) {
        nativeSetNetworkChanged(connected.ordinal());
    }

    public void update(AddressFamily addressFamily) {
        nativeUpdate(addressFamily.ordinal());
    }

    public void updateAppKey(String businessToken) {
        nativeUpdateBusinessToken(businessToken);
    }

    private native void nativeExitHighAvailableEnvironment();

    private native long nativeDownload(String url, String filePath, int needStorage, int type, int sliceSize, int maxSliceCount);

    private native boolean nativeFcsInit(String caFilePath, String videoCoverMime, String storageTempCache, HighAvailableUploadTag[] tags);

    private native boolean nativeGetCurrentLinkAddress(HighAvailableAddress address);

    private native boolean nativeGetLinkAddress(int addressFamily, HighAvailableAddress address);

    private native int nativeGetLinkCount();

    private native String nativeGetLBSResponse();

    private native void nativeGetMessageDelayStaticsInfo(MessageDelayStaticsInfo messageDelayStaticsInfo);

    /**
     * The lists arrive already filtered and capped, and addressFamily is an AddressFamily ordinal.
     */
    private native boolean nativeInit(boolean usingPrivate, String lbsMain, String[] lbsBackup, String defaultLink, String defaultLinkIpv6, String[] linkList, int addressFamily);

    private native void nativeOnCurrentLinkConnectSucceed(String client, int support);

    private native void nativeRegisterCallback(HighAvailableNativeCallback nativeCallback);

    private native void nativeReleaseFCSService();

    private native void nativeReleaseLBSService();

    private native void nativeSetAppInfo(String appkey, String account);

    private native void nativeSetAuthType(int authType);

    private native void nativeSetFcsChannelResponse(int funID, int code, long sn, byte[] body);

    private native void nativeSetCustomAuthToken(String token);

    private native void nativeSetNetworkChanged(int connected);

    private native void nativeSetUA(String refer, String ua);

    /**
     * httpDnsState receives the settings' enableHttpDns value, one of the HttpDnsState constants.
     */
    private native boolean nativeStartHighAvailableEnvironment(int httpDnsState, String businessType, String businessToken, String businessPublicVersion, int internalVersion, int protocolVersion, int clientType, String appdataPath, String logPath);

    private native void nativeStopDownload(long taskID);

    private native void nativeStopUpload(long taskID);

    private native long nativeUpload(String url, String filePath, int needStorage, String fileName);

    private native void nativeUpdate(int addressFamily);

    private native void nativeUpdateBusinessToken(String businessToken);

    /**
     * Immutable once built. The constructor rejects null or over-long strings, except logPath,
     * which may be null.
     */
    public static class HighAvailableEnvironmentSettings {
        private static final int BUSINESS_TYPE_LENGTH = 32;
        private static final int BUSINESS_TOKEN_LENGTH = 128;
        private static final int BUSINESS_PUBLIC_VERSION_LENGTH = 128;
        private static final int DATA_PATH_LENGTH = 1024;
        private static final int LOG_PATH_LENGTH = 1024;
        private final int enableHttpDns;
        private final String businessType;
        private final String businessToken;
        private final String businessPublicVersion;
        private final int internalVersion;
        private final int protocolVersion;
        private final int clientType;
        private final String appdataPath;
        private final String logPath;

        /**
         * Values expected in enableHttpDns. DISABLE is -1, so 0 means undefined rather than
         * disabled.
         */
        public interface HttpDnsState {
            int UNDEFINE = 0;
            int DISABLE = -1;
            int ENABLE = 1;
        }

        public HighAvailableEnvironmentSettings(
                int enableHttpDns,
                String businessType,
                String businessToken,
                String businessPublicVersion,
                int internalVersion,
                int protocolVersion,
                int clientType,
                String appdataPath,
                String logPath) {
            // The null checks and length checks share one condition, so a null value and an
            // over-long value produce the same message.
            if (businessType == null || businessType.length() > BUSINESS_TYPE_LENGTH) {
                throw new IllegalArgumentException("businessType length invalid: " + businessType);
            }
            if (businessToken == null || businessToken.length() > BUSINESS_TOKEN_LENGTH) {
                throw new IllegalArgumentException("businessToken length invalid: " + businessToken);
            }
            if (businessPublicVersion == null || businessPublicVersion.length() > BUSINESS_PUBLIC_VERSION_LENGTH) {
                throw new IllegalArgumentException("businessPublicVersion length invalid: " + businessPublicVersion);
            }
            if (appdataPath == null || appdataPath.length() > DATA_PATH_LENGTH) {
                throw new IllegalArgumentException("appdataPath length invalid: " + appdataPath);
            }
            // The only optional string: null skips the length check.
            if (logPath != null && logPath.length() > LOG_PATH_LENGTH) {
                throw new IllegalArgumentException("logPath length invalid: " + logPath);
            }
            this.enableHttpDns = enableHttpDns;
            this.businessType = businessType;
            this.businessToken = businessToken;
            this.businessPublicVersion = businessPublicVersion;
            this.internalVersion = internalVersion;
            this.protocolVersion = protocolVersion;
            this.clientType = clientType;
            this.appdataPath = appdataPath;
            this.logPath = logPath;
        }
    }

    /**
     * The no-argument form leaves every field null, which fixSettings handles the same way as a
     * null tag list.
     */
    public static class HighAvailableFCSSettings {
        private String caFilePath;
        private String videoCoverMime;
        private String storageTempCache;
        private List<HighAvailableUploadTag> defaultTags;

        public HighAvailableFCSSettings() {}

        public HighAvailableFCSSettings(String caFilePath, String videoCoverMime, String storageTempCache, List<HighAvailableUploadTag> defaultTags) {
            this.caFilePath = caFilePath;
            this.videoCoverMime = videoCoverMime;
            this.storageTempCache = storageTempCache;
            this.defaultTags = defaultTags;
        }
    }

    /**
     * Its fields are private, so only this outer class reads them, through fixSettings.
     */
    public static class HighAvailableLBSSettings {
        private boolean usingPrivate;
        private String lbsMain;
        private List<String> lbsBackup;
        private String defaultLink;
        private String defaultLinkIpv6;
        private List<String> linkList;
        private AddressFamily addressFamily;

        /**
         * Used by fixSettings to create the blank copy, and every field is then overwritten. It
         * delegates down to the seven-argument form with null lists and an empty IPv6 link.
         */
        private HighAvailableLBSSettings() {
            this(false, "", "", AddressFamily.kIPV4);
        }

        /**
         * Supplies an empty defaultLinkIpv6 and null lists, which fixSettings accepts as no IPv6
         * link, no backups and no extra links.
         */
        public HighAvailableLBSSettings(boolean usingPrivate, String lbsMain, String defaultLink, @NonNull AddressFamily addressFamily) {
            this(usingPrivate, lbsMain,null, defaultLink, "", null, addressFamily);
        }

        public HighAvailableLBSSettings(boolean usingPrivate, String lbsMain, List<String> lbsBackup, String defaultLink, String defaultLinkIpv6, List<String> linkList, @NonNull AddressFamily addressFamily) {
            this.usingPrivate = usingPrivate;
            this.lbsMain = lbsMain;
            this.lbsBackup = lbsBackup;
            this.defaultLink = defaultLink;
            this.defaultLinkIpv6 = defaultLinkIpv6;
            this.linkList = linkList;
            this.addressFamily = addressFamily;
        }
    }

    /**
     * Declaration order matters: ordinals 0, 1 and 2 are what native calls receive and return.
     */
    public enum AddressFamily {
        kUnknown,
        kIPV4,
        kIPV6;

        /**
         * Linear scan over values(). For example, 2 gives kIPV6, while any unmatched value such as
         * 7 or -1 gives kUnknown.
         */
        public static AddressFamily getAddressFamily(int ordinal) {
            for (AddressFamily family : AddressFamily.values()) {
                if (family.ordinal() == ordinal) {
                    return family;
                }
            }
            return kUnknown;
        }
    }

    /**
     * ttl is carried unchanged, and only name is length-checked during FCS setup.
     */
    public static class HighAvailableUploadTag {
        private String name;
        private long ttl;

        public HighAvailableUploadTag(String name, long ttl) {
            this.name = name;
            this.ttl = ttl;
        }
    }

    /**
     * Instances are created empty and passed to the native address queries. addressFamily is kept
     * as a raw int.
     */
    public static class HighAvailableAddress {
        private String ip;
        private int port;
        private int addressFamily;

        public String getIp() {
            return ip;
        }

        public int getPort() {
            return port;
        }

        /**
         * Converts the stored int through AddressFamily.getAddressFamily, so an out-of-range value
         * reads as kUnknown.
         */
        public AddressFamily getAddressFamily() {
            return AddressFamily.getAddressFamily(addressFamily);
        }

        public void setAddressFamily(int addressFamily) {
            this.addressFamily = addressFamily;
        }

        @Override
        public String toString() {
            String builder = "HighAvailableAddress{" + "ip='" +
                    ip + '\'' +
                    ", port=" + port +
                    ", addressFamily=" + getAddressFamily() +
                    '}';
            return builder;
        }
    }

    /**
     * Has getters only. getMessageDelayStaticsInfo hands an empty instance to the native call and
     * returns it.
     */
    public static class MessageDelayStaticsInfo {
        private boolean enable;
        private String host;
        private String api;
        private String desc;

        public boolean isEnable() {
            return enable;
        }

        public String getHost() {
            return host;
        }

        public String getApi() {
            return api;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public String toString() {
            return "MessageDelayStaticsInfo{" + "enable=" +
                    enable +
                    ", host='" +
                    host + '\'' +
                    ", api='" +
                    api + '\'' +
                    ", desc='" +
                    desc + '\'' +
                    '}';
        }
    }
}
