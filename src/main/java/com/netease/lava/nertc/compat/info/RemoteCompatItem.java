/*
 * Supplies compat configuration downloaded from a URL and cached as a serialized file under
 * mCachePath. prepareConfig first applies the cached "default" map, and under strict conditions
 * the "extra" map too. It then decides whether to refresh from cache age, the cached marker value,
 * the gray flag and a device name kept in SharedPreferences. A refresh runs on a new thread using
 * an ETag conditional request and rewrites the cache on a 200 response. In sync mode the caller
 * waits on mLock for up to two seconds. After a successful download it re-runs prepareConfig once
 * so the new cache is applied.
 */
package com.netease.lava.nertc.compat.info;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.device.StreamUtils;
import com.netease.lava.nertc.compat.parser.Parser;
import com.netease.lava.nertc.impl.GlobalRef;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * 远程配置文件相关配置
 */
public class RemoteCompatItem extends CompatItem {
    private final String DEVICE_NAME = "device_name";
    private static final String TAG = "Compat";
    private final String mUrl;
    private final String mCachePath;
    private final String mInfoKey;
    private final long mRefreshIntervalMs;
    private final Parser mParser;
    private String mDevice;
    private SharedPreferences mSharedPreferences;

    private final Object mLock = new Object();
    /**
     * Written by the download thread and read by the waiting caller; it is also set on an empty
     * server response, although the cache is then left untouched.
     */
    private boolean mRequestSuccess;
    private boolean mSync;
    private final long WAIT_TIME = 2000;       // 在没有完成之前，会等待 2s
    /**
     * Limits the sync-mode reload to a single re-run per instance.
     */
    private int mReprepareConfigCount = 0;

    public RemoteCompatItem(String url,
                            String cachePath,
                            long refreshIntervalMs,
                            CompatInfo compatInfo, String device, boolean sync) {
        super(compatInfo);
        mUrl = url;
        mCachePath = cachePath;
        mRefreshIntervalMs = refreshIntervalMs;
        mParser = compatInfo.parser;
        mInfoKey = compatInfo.key;
        mDevice = device;
        mSync = sync;

        // Without an application context the device-change check and device recording are both
        // skipped.
        if (GlobalRef.applicationContext != null) {
            mSharedPreferences = GlobalRef.applicationContext.getSharedPreferences("NERTC_SDK_DEVICE", Context.MODE_PRIVATE);
        }

        prepareConfig();
    }

    @Override
    public void prepareConfig() {
        if (mParser == null) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: no parser!");
            return;
        }
        if (StringUtils.isBlank(mUrl)) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: url is blank!");
            return;
        }
        if (StringUtils.isBlank(mCachePath)) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: cache path is blank!");
            return;
        }
        // 先从缓存赋值
        File cacheFile = new File(mCachePath, mInfoKey + "_config");
        // These defaults force a refresh when no usable cache exists: lastVersion 0 differs from
        // 2312, and lastModified 0 makes the interval the full current epoch time.
        int lastVersion = 0;
        boolean gray = false;
        long lastModified = 0;
        String etag = null;
        // The cache layout is an int marker, a UTF ETag and the config map, in the same order the
        // download thread writes them.
        if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
            ObjectInputStream in = null;
            try {
                long time = System.currentTimeMillis();
                in = new ObjectInputStream(new FileInputStream(cacheFile));
                lastVersion = in.readInt();
                etag = in.readUTF();
                Map<String, Object> config = (Map<String, Object>) in.readObject();
                if (config != null) {
                    Map<String, Object> defConfig = (Map<String, Object>) config.get("default");
                    if (defConfig != null) {
                        notifyConfigChange(defConfig, false);
                    }
                    Map<String, Object> extraConfig = (Map<String, Object>) config.get("extra");
                    // "extra" is applied only for the "official" key with a non-empty map and
                    // cached marker 2312; applying it sets gray, which in turn forces a refresh
                    // below.
                    if (extraConfig != null && !extraConfig.isEmpty() && lastVersion == 2312 && mInfoKey.equals("official")) {
                        gray = true;
                        notifyConfigChange(extraConfig, true);
                    }
                }
                // Freshness is measured by the cache file's own modification time, which a 304
                // response resets.
                lastModified = cacheFile.lastModified();
                Trace.i(TAG, "prepare " + mInfoKey + " config from cache used " + (System.currentTimeMillis() - time) +
                        " ms");
            } catch (Exception e) {
                Trace.e(TAG, "prepare " + mInfoKey + " config from cache error:" + e.getMessage());
                cacheFile.delete();
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }

        // 判断本地是否需要刷新缓存(本地过期/不是最新)
        long interval = System.currentTimeMillis() - lastModified;
        // For example, a 3 h old cache with a 1 h interval refreshes; a cache written 10 min ago
        // with marker 2312 and no gray refreshes only if the device changed.
        boolean needRefresh = interval > mRefreshIntervalMs
                || lastVersion != 2312 || gray;

        // 判断设备有没有切换过
        if (!needRefresh && mSharedPreferences != null) {
            String preDevice = mSharedPreferences.getString(DEVICE_NAME, "");
            if (!preDevice.equals(mDevice)) {
                needRefresh = true;
                Trace.i(TAG, mInfoKey + " compat device changed so refresh " + "pre device : " + preDevice + "   current: " + mDevice);
            }
        }

        Trace.i(TAG, mInfoKey + " compat need refresh : " + needRefresh
                + " (interval=" + interval
                + ", lastVer=" + lastVersion + ", currentVer=2312"
                + ", gray=" + gray + ")");

        if (needRefresh) {
            // The caller holds mLock from starting the thread until wait releases it, so the
            // worker's notify cannot fire before the wait begins and be missed.
            synchronized (mLock) {
                final String etag1 = etag;
                new Thread(() -> {
                    ObjectOutputStream out = null;
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(mUrl).openConnection();
                        connection.setConnectTimeout(5 * 1000);
                        // When an ETag is sent, the server can answer 304 if the config is
                        // unchanged.
                        if (StringUtils.isNotEmpty(etag1)) {
                            connection.setRequestProperty("If-None-Match", etag1);
                            Trace.i(TAG, "request new " + mInfoKey + " compat from server(" + etag1 + ")");
                        }
                        int code = connection.getResponseCode();
                        if (code == 200) {
                            Trace.i(TAG, "parse server compat response.....");
                            Map<String, Object> newConfig = mParser.parse(connection.getInputStream());
                            String etag2 = connection.getHeaderField("ETag");
                            connection.disconnect();
                            // An empty result counts as success without a cache update, so a sync
                            // caller re-runs prepareConfig against the old cache.
                            if (newConfig.isEmpty()) {
                                Trace.i(TAG, "prepare " + mInfoKey + " config from server: flush error");
                                mRequestSuccess = true;
                                return;
                            }
                            // 更新缓存
                            if (cacheFile.exists() && !cacheFile.delete()) {
                                Trace.e(TAG, "prepare " + mInfoKey + " config from server: delete old config error");
                            }
                            out = new ObjectOutputStream(new FileOutputStream(cacheFile));
                            // Writing 2312 lets the next load pass the marker check; a missing
                            // ETag is stored as "", which the next request treats as empty and
                            // does not send.
                            out.writeInt(2312);
                            out.writeUTF(etag2 == null ? "" : etag2);
                            out.writeObject(newConfig);
                            out.flush();
                            // The device name is recorded only after a successful cache write, so
                            // a failed download keeps the mismatch and refreshes again next time.
                            if (mSharedPreferences != null && !TextUtils.isEmpty(mDevice)) {
                                SharedPreferences.Editor editor = mSharedPreferences.edit();
                                editor.putString(DEVICE_NAME, mDevice);
                                editor.apply();
                            }
                            Trace.i(TAG, "prepare " + mInfoKey + " config from server: updated(" + etag2 + ")");
                            mRequestSuccess = true;
                        } else if (code == 304) { // 文件未修改
                            // 更新文件更新时间
                            cacheFile.setLastModified(System.currentTimeMillis());
                            Trace.i(TAG, "prepare " + mInfoKey + " config from server: unmodified");
                        } else {
                            Trace.i(TAG, "prepare " + mInfoKey + " config from server: http error code " + code);
                        }
                    } catch (Exception e) {
                        Trace.e(TAG, "prepare " + mInfoKey + " config from server: " + e.getMessage());
                    } finally {
                        StreamUtils.closeQuietly(out);
                        if (connection != null) {
                            connection.disconnect();
                        }
                        // Notifying in finally wakes the waiting caller on every outcome,
                        // including HTTP errors and exceptions.
                        if (mSync) {
                            synchronized (mLock) {
                                Trace.i(TAG, "prepare " + mInfoKey + " config from server notify ");
                                mLock.notify();
                            }
                        }
                    }
                }).start();

                if (mSync) {
                    try {
                        Trace.i(TAG, "prepare " + mInfoKey + " config from server wait: " + WAIT_TIME + " ms");
                        // The wait is bounded; after a timeout the caller continues with the
                        // cached config while the download thread keeps running.
                        mLock.wait(WAIT_TIME);
                        // The recursive call re-reads the freshly written cache; the counter stops
                        // further re-runs even if that call decides to refresh again.
                        if (mRequestSuccess && mReprepareConfigCount < 1) {
                            // 只加载一次
                            mReprepareConfigCount++;
                            prepareConfig();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Trace.i(TAG, "onCached");
        }
    }

}
