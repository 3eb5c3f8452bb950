/*
 * Loads a configuration map from a local file through the supplied Parser and passes its "default"
 * sub-map to notifyConfigChange. A serialized cache file named after the info key sits next to the
 * config file. It holds the config file's lastModified time followed by the parsed map. When that
 * stored time still matches the file, the map comes from the cache; otherwise the file is
 * re-parsed and the cache is rewritten. All of this runs synchronously from the constructor.
 */
package com.netease.lava.nertc.compat.info;

import android.os.SystemClock;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.device.StreamUtils;
import com.netease.lava.nertc.compat.parser.Parser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;

/**
 * 配置文件相关配置
 */
public class FileCompatItem extends CompatItem {
    private static final String TAG = "Compat";
    private final String mFilePath;
    private final Parser mParser;
    private final String mInfoKey;

    /**
     * All three fields are assigned before prepareConfig runs because it reads each of them, so
     * the object is configured by the time construction returns.
     */
    public FileCompatItem(String filePath, CompatInfo compatInfo) {
        super(compatInfo);
        mFilePath = filePath;
        mParser = compatInfo.parser;
        mInfoKey = compatInfo.key;
        prepareConfig();
    }

    @Override
    public void prepareConfig() {
        // Each failed precondition only logs and returns, so this item then gets no configuration
        // from this source.
        if (mParser == null) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: no parser!");
            return;
        }
        if (StringUtils.isBlank(mFilePath)) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: file path is blank!");
            return;
        }
        long startTime = SystemClock.elapsedRealtime();
        File configFile = new File(mFilePath);
        if (!configFile.exists() || !configFile.isFile() || !configFile.canRead()) {
            Trace.e(TAG, "prepare " + mInfoKey + " config error: file error!");
            return;
        }
        // 先判断缓存
        File cacheFile = new File(configFile.getParentFile(), mInfoKey + "_config");
        // The cache is trusted only when the long stored first equals the config file's current
        // lastModified; after an edit changes the file's timestamp, the values differ and control
        // falls through to re-parsing below.
        if (cacheFile.exists() && cacheFile.isFile() && cacheFile.canRead()) {
            ObjectInputStream in = null;
            try {
                in = new ObjectInputStream(new FileInputStream(cacheFile));
                long lastModified = in.readLong();
                if (configFile.lastModified() == lastModified) {
                    Map<String, Object> config = (Map<String, Object>) in.readObject();
                    if (config != null) {
                        // Only the "default" entry of the map is forwarded, always with false as
                        // the second argument.
                        Map<String, Object> defConfig = (Map<String, Object>) config.get("default");
                        if (defConfig != null) {
                            notifyConfigChange(defConfig, false);
                        }
                    }
                    Trace.i(TAG, "prepare " + mInfoKey + " config from cache used " + (
                            SystemClock.elapsedRealtime() - startTime) + " ms");
                    return;
                }
            } catch (IOException | ClassNotFoundException e) {
                // An unreadable cache or an unknown class is deleted, and the code below then
                // rebuilds it from the config file.
                cacheFile.delete();
                Trace.e(TAG, "prepare " + mInfoKey + " config from cache error: exception " + e.getMessage());
            } finally {
                StreamUtils.closeQuietly(in);
            }
        }
        ObjectOutputStream out = null;
        try {
            // The cache is written after this even when the parser returns null, since writeObject
            // accepts null.
            Map<String, Object> config = mParser.parse(mFilePath);
            if (config != null) {
                Map<String, Object> defConfig = (Map<String, Object>) config.get("default");
                if (defConfig != null) {
                    notifyConfigChange(defConfig, false);
                }
            }
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            out = new ObjectOutputStream(new FileOutputStream(cacheFile));
            // The write order (timestamp, then map) must match the read order above (readLong,
            // then readObject).
            out.writeLong(configFile.lastModified());
            out.writeObject(config);
            out.flush();
            Trace.i(TAG, "prepare " + mInfoKey + " config from file used " + (
                    SystemClock.elapsedRealtime() - startTime) + " ms");
        } catch (IOException e) {
            Trace.e(TAG, "prepare " + mInfoKey + " config from file error: " + e.getMessage());
        } finally {
            StreamUtils.closeQuietly(out);
        }
    }

}
