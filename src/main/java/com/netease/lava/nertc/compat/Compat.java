/*
 * Holds a process-wide singleton that gathers device-specific compatibility settings from several
 * sources and answers typed lookups for configuration keys. init builds the instance and gives the
 * device's match keys to the shared JSON parser. It then registers sources with the CompatManager
 * in a fixed order: the override-all item, an optional local file, an optional remote server, then
 * the SDK builtin item. load reloads the manager and loads audio, video and QoS keys chosen from
 * its arguments, and the adapt family reads values afterwards. Public entry points do nothing or
 * return null or defaults until init has run and after unInit.
 */
package com.netease.lava.nertc.compat;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.netease.lava.api.Trace;
import com.netease.lava.base.util.StringUtils;
import com.netease.lava.nertc.base.CommonUtil;
import com.netease.lava.nertc.base.http.URIUtils;
import com.netease.lava.nertc.compat.core.CompatManager;
import com.netease.lava.nertc.compat.info.BuiltinCompatItem;
import com.netease.lava.nertc.compat.info.CompatInfo;
import com.netease.lava.nertc.compat.info.CompatItemFactory;
import com.netease.lava.nertc.compat.info.OverrideAllCompatItem;
import com.netease.lava.nertc.compat.parser.JsonParser;
import com.netease.lava.nertc.impl.GlobalRef;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

/**
 * Instances are only created by init and kept in sInstance.
 */
public class Compat {

  private static final String TAG = "Compat";
  private static final String CONFIG_PATH = "nertc_config";
  private static final String LOCAL_CONFIG_FILENAME = "nertc.cfg";

  /**
   * Priority ranks passed into each CompatInfo, from 0 for the override-all source up to 4 for the
   * SDK builtin; how they are compared is left to CompatManager.
   */
  private static final int PRIORITY_OVERWRITE_ALL = 0;
  private static final int PRIORITY_LOCAL = 1;
  private static final int PRIORITY_REMOTE_CUSTOM = 2;
  private static final int PRIORITY_REMOTE_NRTC = 3;
  private static final int PRIORITY_SDK = 4;

  /**
   * One parser instance is shared by the local, custom and official sources, so the keys set on it
   * in init apply to all three.
   */
  private static final JsonParser JSON_PARSER = new JsonParser(CompatibleKey.VERIFIER);
  /**
   * The override-all and SDK sources carry no parser.
   */
  private static final CompatInfo OVERRIDE_ALL =
      new CompatInfo("overwrite", PRIORITY_OVERWRITE_ALL, null);
  private static final CompatInfo LOCAL = new CompatInfo("local", PRIORITY_LOCAL, JSON_PARSER);
  private static final CompatInfo REMOTE_CUSTOM =
      new CompatInfo("custom", PRIORITY_REMOTE_CUSTOM, JSON_PARSER);
  private static final CompatInfo REMOTE_NRTC =
      new CompatInfo("official", PRIORITY_REMOTE_NRTC, JSON_PARSER);
  private static final CompatInfo SDK = new CompatInfo("sdk", PRIORITY_SDK, null);

  private final CompatDeviceInfo deviceInfo;
  private final CompatManager manager;
  /**
   * Null before init and after unInit; every public method checks it first.
   */
  private static Compat sInstance = null;

  private Compat(final Context context) {
    manager = new CompatManager();
    deviceInfo = CompatDeviceInfo.create(context);
  }

  private CompatManager getMgr() {
    return manager;
  }

  /**
   * Builds the keys a config file can use to target this device, from broadest to most specific:
   * "common", each single field, the three '#'-joined pairs, the three-field key, and with a UVC
   * camera also the four-field key. For example, manufacturer A, model M, board B and no camera
   * give common, A, M, B, A#M, A#B, B#M, A#B#M.
   */
  private static List<String> RECOGNIZED_KEYS(final CompatDeviceInfo info) {
    List<String> keys = new LinkedList<>();
    final String uvcId = info.getUvcId();
    keys.add("common");

    keys.add(info.getManufacturer());
    keys.add(info.getModel());
    keys.add(info.getBoard());
    // getUvcId returns null without a picked camera, so the bare id is added only when one exists.
    if (!StringUtils.isEmpty(uvcId)) {
      keys.add(uvcId);
    }
    keys.add(info.getManufacturer() + "#" + info.getModel());
    keys.add(info.getManufacturer() + "#" + info.getBoard());
    keys.add(info.getBoard() + "#" + info.getModel());

    keys.add(info.getManufacturer() + "#" + info.getBoard() + "#" + info.getModel());
    if (!StringUtils.isEmpty(uvcId)) {
      keys.add(
          info.getManufacturer()
              + "#"
              + info.getBoard()
              + "#"
              + info.getModel()
              + "#"
              + info.getUvcId());
    }
    return keys;
  }

  /**
   * Builds the query appended to the official server URL. It holds the fixed client type and SDK
   * version, each device field and the app key only when non-empty, an optional sub type, and a
   * trailing nrtcg2 flag. The whole string is then encoded with URIUtils as UTF-8, and null is
   * returned if that throws.
   */
  private static String encodeQueryString(final CompatDeviceInfo info) {
    final StringBuilder builder = new StringBuilder();
    builder.append("clientType=");
    builder.append("1"); // Android

    builder.append("&sdkVersion=");
    builder.append("4.2.102");

    if (StringUtils.isNotEmpty(info.getManufacturer())) {
      builder.append("&manufacturer=");
      builder.append(info.getManufacturer());
    }

    if (StringUtils.isNotEmpty(info.getBoard())) {
      builder.append("&board=");
      builder.append(info.getBoard());
    }

    if (StringUtils.isNotEmpty(info.getModel())) {
      builder.append("&model=");
      builder.append(info.getModel());
    }

    if (StringUtils.isNotEmpty(info.getUvcId())) {
      builder.append("&uvcId=");
      builder.append(info.getUvcId());
    }

    if (StringUtils.isNotEmpty(GlobalRef.appKey)) {
      builder.append("&appKey=");
      builder.append(GlobalRef.appKey);
    }

    // Only osType 256 and 6 add a clientSubType; any other value leaves the parameter out.
    switch (GlobalRef.osType) {
      case 256:
        builder.append("&clientSubType=Watch");
        break;
      case 6:
        builder.append("&clientSubType=TV");
        break;
      default:
        break;
    }

    builder.append("&nrtcg2=1");
    // Log the request with the app key masked
    Trace.i(TAG, "query server compat request string->" + builder.toString().replace("appKey=" + GlobalRef.appKey, "appKey=" + GlobalRef.appKey.substring(0, 3) + "***" + GlobalRef.appKey.substring(GlobalRef.appKey.length() - 3)));

    String params = null;
    try {
      params = URIUtils.encodeQuery(builder.toString(), "UTF-8");
    } catch (Exception e) {
      Trace.e(TAG, e.getMessage());
    }
    return params;
  }

  /**
   * Looks for nertc.cfg under the external files dir "nertc_config", falling back to the internal
   * files dir, inside an app-key subfolder when CommonUtil yields a name. The parent folder is
   * created if missing. The path is returned only when the file already exists as a regular file,
   * otherwise null, which makes init skip the local source.
   */
  private static String ensureLocalConfigPath(final Context context, final String appKey) {
    File externalCacheDir = context.getExternalFilesDir(CONFIG_PATH);
    if (externalCacheDir == null) {
      externalCacheDir = context.getFilesDir();
    }
    if (externalCacheDir == null) {
      return null;
    }
    final String representJobId = CommonUtil.getAppKeyFileName(appKey);

    File localConfigDir = null; // 本地配置文件所在文件夹
    if (representJobId != null) {
      localConfigDir = new File(externalCacheDir, representJobId);
    }
    File localConfigFile; // 本地配置文件完整路径
    if (localConfigDir != null) {
      localConfigFile = new File(localConfigDir, LOCAL_CONFIG_FILENAME);
    } else {
      localConfigFile = new File(externalCacheDir, LOCAL_CONFIG_FILENAME);
    }
    File localConfigFileDir = localConfigFile.getParentFile();

    if (localConfigFileDir != null) {
      if (!localConfigFileDir.exists()) {
        localConfigFileDir.mkdirs();
      }
    }
    Trace.w(TAG, "local config file path is : " + localConfigFile.getAbsolutePath());
    return localConfigFile.exists() && localConfigFile.isFile()
        ? localConfigFile.getAbsolutePath()
        : null;
  }

  /**
   * Returns the folder given to remote sources. It falls back to the cache dir rather than the
   * files dir used for the local file, adds the same app-key subfolder, and creates it when
   * absent.
   */
  private static String ensureServerConfigCachePath(final Context context, final String appKey) {
    File externalCacheDir = context.getExternalFilesDir(CONFIG_PATH);
    if (externalCacheDir == null) {
      externalCacheDir = context.getCacheDir();
    }

    final String representJobId = CommonUtil.getAppKeyFileName(appKey);

    if (representJobId != null) {
      externalCacheDir = new File(externalCacheDir, representJobId);
    }
    if (!externalCacheDir.exists()) {
      externalCacheDir.mkdirs();
    }
    return externalCacheDir.getAbsolutePath();
  }

  /**
   * Collection keys always answer false here; they are read through adaptList.
   */
  public static synchronized boolean contains(final CompatibleKey.Key key) {
    if (sInstance == null || key.collection) {
      return false;
    }
    return sInstance.getMgr().contains(key.key);
  }

  /**
   * Unlike the scalar lookups, this does not reject keys that are not collections.
   */
  public static synchronized <T> List<T> adaptList(final CompatibleKey.Key key) {
    if (sInstance == null) {
      return null;
    }
    return sInstance.getMgr().adaptList(key.key);
  }

  public static synchronized <T> T adapt(final CompatibleKey.Key key) {
    if (sInstance == null || key.collection) {
      return null;
    }
    return sInstance.getMgr().adapt(key.key);
  }

  /**
   * Returns defVal when there is no instance, the key is a collection, the manager yields null, or
   * the lookup throws.
   */
  public static synchronized <T> T adapt(final CompatibleKey.Key key, final T defVal) {
    if (sInstance == null || key.collection) {
      return defVal;
    }
    try {
      final T val = sInstance.getMgr().adapt(key.key);
      return val != null ? val : defVal;
    } catch (final Exception ignored) {
      return defVal;
    }
  }

  /**
   * Each typed wrapper boxes defVal, calls the generic adapt with it and unboxes the result. Since
   * adapt replaces null with defVal, the result is never null here.
   */
  public static synchronized int adaptInt(final CompatibleKey.Key key, final int defVal) {
    return adapt(key, defVal);
  }

  public static synchronized long adaptLong(final CompatibleKey.Key key, final long defVal) {
    return adapt(key, defVal);
  }

  public static synchronized boolean adaptBoolean(final CompatibleKey.Key key, final boolean defVal) {
    return adapt(key, defVal);
  }

  public static synchronized String adaptString(final CompatibleKey.Key key, final String defVal) {
    return adapt(key, defVal);
  }

  public static synchronized double adaptDouble(final CompatibleKey.Key key, final double defVal) {
    return adapt(key, defVal);
  }

  public static synchronized float adaptFloat(final CompatibleKey.Key key, final float defVal) {
    return adapt(key, defVal);
  }

  /**
   * 配置文件
   *
   * @param context
   * @param server 默认官方配置服务器地址, 可选项为空
   */
  public static synchronized void init(final Context context, final String server, final boolean grayReleased) {
    // Only the first call builds the instance; later calls, even with a different server or
    // context, just log the existing device info.
    Trace.i(TAG, "Compat init: " + server);
    if (sInstance == null) {
      final long startedAt = SystemClock.elapsedRealtime();
      sInstance = new Compat(context);
      final CompatManager mgr = sInstance.getMgr();

      final CompatDeviceInfo deviceInfo = sInstance.deviceInfo;
      Trace.i(TAG, "Compat device info -> " + deviceInfo.toString());

      // 解析配置文件, 自动匹配设备看关键字
      JSON_PARSER.setKeys(RECOGNIZED_KEYS(deviceInfo));

      // 注册全局覆盖适配
      mgr.registerAdaptor(new OverrideAllCompatItem(OVERRIDE_ALL));
      // 注册本地配置文件
      String localConfigFile = ensureLocalConfigPath(context, GlobalRef.appKey);
      // A missing local file gives null here, so the local source is registered only when
      // nertc.cfg already exists.
      if (!StringUtils.isEmpty(localConfigFile)) {
        Trace.i(TAG, "register file compat from " + localConfigFile);
        mgr.registerAdaptor(CompatItemFactory.fromFile(localConfigFile, LOCAL));
      }

      // 注册远程配置文件
      if (!StringUtils.isEmpty(server)) {
        Trace.i(TAG, "register official compat");
        // The official source gets the server URL plus the device query, the app-key cache folder,
        // a fixed 86400000 ms (24 h) value, the official CompatInfo and the device id string.
        mgr.registerAdaptor(
            CompatItemFactory.fromUrl(
                server + "?" + encodeQueryString(deviceInfo),
                ensureServerConfigCachePath(context, GlobalRef.appKey),
                86400000L,
                REMOTE_NRTC,
                deviceInfo.toString(),
                grayReleased));
      }
      // 注册SDK内建配置文件
      Trace.i(TAG, "register builtin compat");
      // The builtin item is registered last on every first init, whether or not a server or local
      // file was found.
      mgr.registerAdaptor(new BuiltinCompatItem(SDK));
      final long endedAt = SystemClock.elapsedRealtime();
      Trace.i(TAG, "compat initialized used " + (endedAt - startedAt) + " ms");
    } else {
      Trace.i(TAG, "Compat instance exist device info -> " + sInstance.deviceInfo.toString());
    }
  }

  /**
   * Not synchronized; it reads the current singleton and returns null before init or after unInit.
   */
  public static CompatDeviceInfo getDeviceInfo() {
    if (sInstance != null) {
      return sInstance.deviceInfo;
    } else {
      return null;
    }
  }
  /***
   * @param grayReleased 是否使用灰度版本
   * @param audioScenario 音频场景
   */
  public static synchronized void load(final boolean grayReleased, final int audioScenario, final boolean liveStreaming) {
    // Does nothing before init. reload runs first with the grayReleased flag. Then one audio
    // profile is loaded (music for scenario 2 or 4, VoIP otherwise), then one video hardware
    // profile (live or RTC), then the QoS config, and dump runs last.
    if (sInstance == null) {
      return;
    }
    final CompatManager mgr = sInstance.getMgr();
    Trace.i(TAG, "load grayReleased:" + grayReleased + " audioScenario: " + audioScenario);
    mgr.reload(grayReleased);
    if (audioScenario == 2 || audioScenario == 4) {
      mgr.load(CompatibleKey.KEY_AUDIO_PROFILE_MUSIC);
    } else {
      mgr.load(CompatibleKey.KEY_AUDIO_PROFILE_VOIP);
    }
    if (liveStreaming) {
      mgr.load(CompatibleKey.KEY_VIDEO_HW_PROFILE_LIVE);
    } else {
      mgr.load(CompatibleKey.KEY_VIDEO_HW_PROFILE_RTC);
    }
    mgr.load(CompatibleKey.KEY_QOS_CONF);
    mgr.dump();
  }

  /**
   * Unregisters every source and drops the singleton, so a later init starts over and reads device
   * info again.
   */
  public static synchronized void unInit() {
    if (sInstance != null) {
      sInstance.getMgr().unregisterAllAdaptors();
      sInstance = null;
    }
  }

  /**
   * Not synchronized; sInstance is copied once so a concurrent unInit cannot clear it between the
   * check and the use. The device is forwarded only to the override-all item, if the manager has
   * one.
   */
  public static void setAudioOutputDevice(int device) {
    Compat instance = sInstance;
    if (instance == null) {
      return;
    }
    CompatManager manager = instance.getMgr();
    OverrideAllCompatItem item = manager.getOverrideAllCompatItem();
    if (item == null) {
      return;
    }
    item.setAudioOutputDevice(device);
  }

  /**
   * Adds another source at local priority after init; empty paths and calls made before init are
   * ignored.
   */
  public static synchronized void setupLocalConfig(final String file) {
    if (TextUtils.isEmpty(file)) {
      return;
    }
    if (sInstance != null) {
      final CompatManager mgr = sInstance.getMgr();
      mgr.registerAdaptor(CompatItemFactory.fromFile(file, LOCAL));
    }
  }

  /**
   * Accepts only strings starting with "http", which also covers "https". The URL is used as
   * given, without the device query that init appends for the official server, and it shares the
   * same cache folder. Calls made before init register nothing.
   */
  public static synchronized void setupCustomConfigServer(final Context context, final String server, final boolean grayReleased) {
    Trace.i(TAG, "setupCustomConfigServer: " + server);
    if (TextUtils.isEmpty(server)
        || !(server.startsWith("http") || server.startsWith("https"))) {
      return;
    }
    if (sInstance != null) {
      final CompatDeviceInfo deviceInfo = sInstance.deviceInfo;
      final CompatManager mgr = sInstance.getMgr();
      mgr.registerAdaptor(
          CompatItemFactory.fromUrl(
              server,
              ensureServerConfigCachePath(context, GlobalRef.appKey),
              86400000L,
              REMOTE_CUSTOM,
              deviceInfo.toString(),
              grayReleased));
    }
  }
}
