/*
 * Catches uncaught exceptions for a set of registered components and turns each crash into one log
 * file per interested component. The first register creates a singleton that installs itself as
 * the process default handler and remembers the previous one. On a crash, matchComponents picks
 * components by crash tag, writeCrashLog names the file after an MD5 of the trace and a device
 * header, each component is notified, and then the previous handler runs. Every added component
 * gets a task on a worker thread that reports crash files left by an earlier run. Removing the
 * last component restores the previous handler, stops the worker and clears the singleton.
 */
package com.netease.yunxin.catcher.extra;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import cn.com.chinatelecom.account.api.e.m_2;

import com.netease.yunxin.catcher.sdk.YXCatcherComponent;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public final class YXExceptionHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Keyed by sdk type, so registering a second component with the same type replaces the first.
     */
    public HashMap<String, YXCatcherComponent> components;

    public static YXExceptionHandler instance;

    /**
     * Created lazily by postTask and set back to null when the last component is removed.
     */
    public Handler workHandler;

    /**
     * The first caller's context is used for the singleton's whole life, and creating the
     * singleton also installs the default handler.
     */
    public static synchronized void register(YXCatcherComponent component) {
        if (instance == null) {
            instance = new YXExceptionHandler(component.getContext());
            YXCatcherLog.info("YXExceptionHandler", "create instance");
        }
        instance.addComponent(component);
        YXCatcherLog.info("YXExceptionHandler", "setup , sdkType : " + component.getSdkType());
    }

    /**
     * The singleton is dropped only when this removal leaves no components.
     */
    public static synchronized void unregister(String sdkType) {
        if (instance == null) return;
        if (instance.removeComponent(sdkType)) {
            instance = null;
            YXCatcherLog.info("YXExceptionHandler", "destroy instance");
        }
        YXCatcherLog.info("YXExceptionHandler", "release , sdkType : " + sdkType);
    }


    /**
     * Keeps the previous default handler so crashes can be passed on to it and so it can be
     * restored later.
     */
    public YXExceptionHandler(Context context) {
        components = new HashMap<>();
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public final void addComponent(YXCatcherComponent component) {
        components.put(component.getSdkType(), component);
        // The old-crash scan runs asynchronously on the worker thread, so it may finish after
        // register returns.
        postTask(() -> uploadOldCrashes(component));
    }

    public final boolean removeComponent(String sdkType) {
        components.remove(sdkType);
        boolean containEmpty = components.isEmpty();
        if (containEmpty) {
            // Called through unregister, instance is this object, so its saved handler goes back
            // into place.
            if (defaultHandler != null) Thread.setDefaultUncaughtExceptionHandler(instance.defaultHandler);
            if (workHandler != null) {
                // quitSafely lets messages already due run before the thread ends, so a pending
                // old-crash scan can finish.
                workHandler.getLooper().quitSafely(); // 安全退出，等待当前任务处理完毕
                workHandler = null;
            }
        }
        return containEmpty;
    }

    public final void postTask(Runnable runnable) {
        // Also starts a fresh thread when a component is added after an earlier removal quit the
        // previous one.
        if (workHandler == null) {
            HandlerThread workHdlThread = new HandlerThread("yx_catcher_handler_thread");
            workHdlThread.start();
            workHandler = new Handler(workHdlThread.getLooper());
        }
        workHandler.post(runnable);
    }

    /**
     * A component without tags matches every crash. A component with tags such as
     * ["com.example.sdk"] matches only if some tag appears anywhere in the stack-trace text. The
     * break adds each component at most once.
     */
    public final ArrayList<YXCatcherComponent> matchComponents(Throwable throwable) {
        Collection<YXCatcherComponent> cmps = components.values();
        ArrayList<YXCatcherComponent> matchCmp = new ArrayList<>();

        String stackTrace = Log.getStackTraceString(throwable);

        for (YXCatcherComponent c : cmps) {
            ArrayList<String> tags = c.getCrashTags();
            if (tags == null || tags.isEmpty()) {
                matchCmp.add(c);
            } else {
                for (String tag : tags) {
                    if (stackTrace.contains(tag)) {
                        matchCmp.add(c);
                        break;
                    }
                }
            }

        }
        return matchCmp;
    }

    public Context context;
    public Thread.UncaughtExceptionHandler defaultHandler;

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The crash log is written on the crashing thread before the chained default handler runs.
        handleException(ex);
        // The previous handler runs only after the log has been written; if none was installed,
        // nothing else handles the crash here.
        if (defaultHandler != null) defaultHandler.uncaughtException(thread, ex);
        YXCatcherLog.error("YXExceptionHandler", "uncaught exception : " + Log.getStackTraceString(ex));
    }

    /**
     * Catches Throwable so that a failure while logging cannot stop the chained default handler
     * from running.
     */
    private void handleException(Throwable throwable) {
        try {
            ArrayList<YXCatcherComponent> cmps = matchComponents(throwable);
            writeCrashLog(cmps, throwable);
        } catch (Throwable t) {
            t.printStackTrace();
            YXCatcherLog.error("YXExceptionHandler", "exception : " + Log.getStackTraceString(t));
        }
    }

    /**
     * Runs the given handler's handleException as a task; app.chat.RunnableTask (a kind other
     * than 0) calls it.
     */
    public static void handleException(YXExceptionHandler handler, Throwable throwable) {
        handler.handleException(throwable);
    }


    /**
     * Prefers the app's external files directory "yx_catcher_log_<sdkType>". It falls back to the
     * private directory of the same name when the external one is unavailable or
     * WRITE_EXTERNAL_STORAGE is denied. writeCrashLog compares against that private path.
     */
    public final String getLogDir(String sdkType) {
        String dirName = "yx_catcher_log_" + sdkType;
        File logDir = context.getExternalFilesDir(dirName);
        if (logDir == null ||
                context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) == PackageManager.PERMISSION_DENIED) {
            logDir = context.getDir(dirName, Context.MODE_PRIVATE);
        }
        logDir.mkdirs();
        String path = logDir.getAbsolutePath();
        return path;
    }

    /**
     * Does nothing for an empty match list. Builds one trace, signature and header for the crash,
     * then writes and reports a copy for each component.
     */
    public final void writeCrashLog(ArrayList<YXCatcherComponent> cmps, Throwable throwable) {

        if (cmps == null || cmps.isEmpty()) return;

        String sign = "";
        String trace = "";
        StringWriter stringWriter = null;
        PrintWriter printWriter = null;

        try {
            stringWriter = new StringWriter();
            printWriter = new PrintWriter(stringWriter);
            // The top-level trace is printed first, then each cause in the chain is printed again
            // as its own trace.
            throwable.printStackTrace(printWriter);
            Throwable loop = throwable.getCause();

            while (loop != null) {
                loop.printStackTrace(printWriter);
                loop = loop.getCause();
            }
            trace = stringWriter.toString();
        } catch (Exception e) {
            e.printStackTrace();
            trace = "";
        } finally {
            if (stringWriter != null) {
                try {
                    stringWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (printWriter != null) {
                printWriter.close();
            }
        }

        if (!TextUtils.isEmpty(trace)) {
            // Removes each parenthesised part, so "at a.B.c(B.java:10)" becomes "at a.B.c". The
            // same call path then gets the same signature when only line numbers differ.
            String formatTrace = trace.replaceAll("\\([^\\(]*\\)", "");
            boolean valid = formatTrace != null && formatTrace.trim().length() >= 1;
            if (valid) {
                // lower-case hex MD5 of the trace without line info
                try {
                    // Each digest byte becomes two lowercase hex digits, using shifts
                    // HEX_SHIFTS[14] = 4 and HEX_SHIFTS[15] = 0. For example, 0x3c gives "3c". A
                    // negative byte is sign-extended in the long, but the 0xf mask keeps only the
                    // nibble, so (byte) 0xab gives "ab". The 16-byte digest therefore yields 32
                    // characters.
                    byte[] digest = MessageDigest.getInstance("MD5").digest(formatTrace.getBytes("UTF-8"));
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest) {
                        long value = b;
                        for (int j = 0; j < 2; j++) {
                            hex.append(BaseUtil.HEX_DIGITS[(int) (value >> BaseUtil.HEX_SHIFTS[j + 14] & 0xf)]);
                        }
                    }
                    sign = hex.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                    sign = null;
                }
            } else {
                sign = null;
            }
        }

        // With an empty trace, sign stays "", and a hashing failure sets it to null, so no file is
        // written in either case.
        if (TextUtils.isEmpty(sign)) return;

        String fileName;
        long timeStamp = System.currentTimeMillis();
        // Produces "<sign>_yx_fresh_crash_<millis>.log", with the same name and timestamp for
        // every component. uploadOldCrashes splits names at these markers.
        fileName = sign + "_yx_fresh_crash_" + timeStamp + ".log";

        Context context = this.context;
        LinkedHashMap<String, String> header = new LinkedHashMap<>();
        header.put("manufacturer : ", Build.MANUFACTURER);
        header.put("board : ", Build.BOARD);
        header.put("model : ", Build.MODEL);
        header.put("version : ", String.valueOf(Build.VERSION.SDK_INT));
        header.put("display : ", Build.DISPLAY);

        boolean isEmu = false;
        // The device counts as an emulator if the model contains "sdk", the manufacturer contains
        // "unknown" or the device contains "generic". Two of the three rooted checks apply only
        // off-emulator.
        if (!TextUtils.isEmpty(Build.MODEL) && Build.MODEL.toLowerCase().contains("sdk")) isEmu = true;
        if (!isEmu && !TextUtils.isEmpty(Build.MANUFACTURER) && Build.MANUFACTURER.toLowerCase().contains("unknown")) isEmu = true;
        if (!isEmu && !TextUtils.isEmpty(Build.DEVICE) && Build.DEVICE.toLowerCase().contains("generic")) isEmu = true;
        boolean isRoot = (!isEmu && Build.TAGS != null && Build.TAGS.contains("test-keys"))
                || m_2.b("/system/app/Superuser.apk") || (!isEmu && m_2.b("/system/xbin/su"));
        header.put("rooted : ", isRoot ? "yes" : "no");
        String levelText = "--";
        // A null receiver returns the current sticky battery broadcast without subscribing. Level
        // and scale give an integer percent, e.g. 45 of 100 gives "45%".
        Intent batteryIntent = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED),
                null, android.os.Looper.myLooper() != null ? new android.os.Handler(android.os.Looper.myLooper()) : null);
        if (batteryIntent != null) {
            int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (scale != -1) {
                levelText = String.format(Locale.US, "%d%%", (level * 100) / scale);
            }
        }
        header.put("battery : ", levelText);
        long totalRam = BaseUtil.getTotalMemory();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        long availRam;
        if (am == null) {
            availRam = -1;
        } else {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            availRam = memoryInfo.availMem;
        }
        if (totalRam <= 0) {
            levelText = "--";
        } else {
            // The division is done on longs before the float conversion, so the decimal is always
            // 0. For example, 1.5 GB free of 4 GB gives 37 and "37.0% [4.00 GB]".
            float availPercent = (((availRam * 100) / totalRam));
            levelText = String.format(Locale.US, "%.01f%% [%s]", availPercent, BaseUtil.formatSize(totalRam));
        }
        header.put("ram avail : ", levelText);
        boolean externalStorage = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        long[] stat = new long[2];
        // When external storage is not mounted, both figures stay 0 and the entry shows "--".
        if (externalStorage) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(externalStorageDirectory.getPath());
            long blockSize = statFs.getBlockSizeLong();
            long blockCount = statFs.getBlockCountLong();
            long availCount = statFs.getAvailableBlocksLong();
            stat[0] = (blockCount * blockSize);
            stat[1] = (availCount * blockSize);
        }
        long totalDisk = stat[0];
        long availDisk = stat[1];
        if (totalDisk > 0) {
            float availPercent = (((availDisk * 100) / totalDisk));
            levelText = String.format(Locale.US, "%.01f%% [%s]", availPercent, BaseUtil.formatSize(totalDisk));
        } else {
            levelText = "--";
        }
        header.put("disk avail : ", levelText);

        // Uses the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        header.put("time : ", sdf.format(new Date()));

        String separator = System.getProperty("line.separator");
        StringBuilder builder = new StringBuilder();
        builder.append("************************* base header *************************").append(separator);
        Set<Map.Entry<String, String>> entrys = header.entrySet();
        for (Map.Entry<String, String> e : entrys) {
            builder.append(e.getKey()).append(e.getValue()).append(separator);
        }

        // Header lines come first, then two blank lines, then the trace section, then more blank
        // lines.
        builder.append(separator).append(separator)
                .append("************************* trace info *************************")
                .append(separator).append(trace).append(separator)
                .append(separator).append(separator);
        String crashString = builder.toString();

        for (int i = 0, n = cmps.size(); i < n; i++) {
            YXCatcherComponent c = cmps.get(i);
            // Each component writes into its own directory, with its own header line placed ahead
            // of the shared text.
            String dir = getLogDir(c.getSdkType());
            HashMap<String, String> params = c.getCrashLogHeader();
            boolean writeSuccess = true;
            File targetFile = null;
            String state = Environment.getExternalStorageState();
            // Writing requires mounted external storage unless getLogDir chose the private
            // directory. Otherwise this component gets no file and no callback.
            if (state.equals(Environment.MEDIA_MOUNTED)
                    || dir.equals(context.getDir("yx_catcher_log_" + c.getSdkType(), Context.MODE_PRIVATE).getAbsolutePath())) {
                BufferedWriter bufferedWriter = null;
                try {
                    File file = new File(dir, fileName);
                    File parentFile = file.getParentFile();
                    if (!parentFile.exists()) parentFile.mkdirs();
                    // Any existing file with this name is replaced, so the append-mode writer
                    // starts on an empty file.
                    if (file.exists()) file.delete();
                    file.createNewFile();
                    FileWriter fw = new FileWriter(file, true);
                    bufferedWriter = new BufferedWriter(fw);
                    // uploadOldCrashes later parses the first line of the file as a JSON object to
                    // rebuild this header. If that line does not parse, the callback gets an empty
                    // map.
                    String kvString = CatcherUtil.formatHeader(params);
                    bufferedWriter.append(kvString);
                    bufferedWriter.append(crashString);
                    bufferedWriter.flush();
                    targetFile = file;
                } catch (Exception e) {
                    e.printStackTrace();
                    writeSuccess = false;
                } finally {
                    BaseUtil.closeQuietly(bufferedWriter);
                }
            } else {
                writeSuccess = false;
            }

            if (!writeSuccess) {
                continue;
            }

            if (targetFile == null) continue;

            YXCatcherComponent.CrashCallback callback = c.getCrashCallback();
            YXCatcherComponent.CrashHandler handler = c.getCrashHandler();

            // A CrashCallback takes precedence over a CrashHandler. The false flag marks a crash
            // from this run, and the header is fetched again from the component.
            if (callback != null) {
                callback.onCrash(sign, targetFile, c.getLogDir(), timeStamp, c.getCrashLogHeader(), false);
            } else if (handler != null) {
                handler.onCrash(sign, targetFile, c.getLogDir());
            }

            // Deletion happens only after the callback or handler has returned.
            if (c.isAutoDeleteCrashLog()) {
                targetFile.delete();
            }
        }
    }

    /**
     * Runs on the worker thread. Dirty files left by an earlier scan are deleted, and fresh files
     * are renamed to dirty and reported once.
     */
    private void uploadOldCrashes(YXCatcherComponent component) {
        String logDir = getLogDir(component.getSdkType());
        File rootFile = new File(logDir);
        File[] files = rootFile.listFiles();

        if (files == null || files.length == 0) return;
        ArrayList<String> crashPaths = new ArrayList<>();
        for (File file : files) {
            if (file.isDirectory()) continue;
            if (file.getName().contains("_yx_fresh_crash_")) {
                crashPaths.add(file.getAbsolutePath());
            }
            if (file.getName().contains("_yx_dirty_crash_")) {
                file.delete();
            }
        }

        if (!crashPaths.isEmpty()) {

            ArrayList<String> signs = new ArrayList<>(crashPaths.size());
            ArrayList<File> dirties = new ArrayList<>(crashPaths.size());
            ArrayList<Long> timeStamps = new ArrayList<>(crashPaths.size());

            for (String path : crashPaths) {
                File crash = new File(path);
                // An empty file holds no trace and is deleted without being reported.
                if (crash.length() == 0) {
                    YXCatcherLog.error("YXExceptionHandler", "uploadLastFail , but crash log len = 0 , path :  " + path);
                    crash.delete();
                    continue;
                }
                String fileName = crash.getName();
                if (TextUtils.isEmpty(fileName)) continue;
                int endPos = fileName.lastIndexOf("_yx_fresh_crash_");
                if (endPos < 0) continue;
                // For "abc_yx_fresh_crash_123.log", the sign is "abc", the dirty name is
                // "abc_yx_dirty_crash_123.log" and the timestamp is 123.
                String sign = fileName.substring(0, endPos);
                String dirtyFileName = fileName.replace("_yx_fresh_crash_", "_yx_dirty_crash_");
                File dirtyFile = new File(crash.getParent(), dirtyFileName);
                // The rename happens before the timestamp is checked, so a name without ".log" is
                // still marked dirty and is deleted by a later scan without being reported.
                crash.renameTo(dirtyFile);

                int timeStampEndPos = fileName.lastIndexOf(".log");
                if (timeStampEndPos < 0) continue;
                String timeStampStr = fileName.substring(endPos + "_yx_fresh_crash_".length(), timeStampEndPos);
                long timeStamp = 0;
                try {
                    // A timestamp that does not parse is reported as 0.
                    timeStamp = Long.parseLong(timeStampStr);
                } catch (Exception e) {
                }
                signs.add(sign);
                dirties.add(dirtyFile);
                timeStamps.add(timeStamp);
            }


            YXCatcherComponent.CrashCallback callback = component.getCrashCallback();
            YXCatcherComponent.CrashHandler handler = component.getCrashHandler();
            // The callback gets one call per file, with its header and a true flag for an old
            // crash; the handler gets all lists in one call.
            if (callback != null) {
                for (int i = 0; i < signs.size(); i++) {
                    // 解析旧的Header
                    HashMap<String, String> headerMap = new HashMap<>();
                    BufferedReader bufferedReader = null;
                    try {
                        bufferedReader = new BufferedReader(new FileReader(dirties.get(i)));
                        String line = bufferedReader.readLine();
                        // Any read or JSON failure leaves the map empty or partly filled, and the
                        // callback is still invoked.
                        JSONObject jsonObject = new JSONObject(line);
                        Iterator keyIter = jsonObject.keys();
                        String key;
                        String value;
                        while (keyIter.hasNext()) {
                            key = (String) keyIter.next();
                            value = jsonObject.optString(key);
                            if (key != null && value != null) {
                                headerMap.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                    } finally {
                        BaseUtil.closeQuietly(bufferedReader);
                    }
                    callback.onCrash(signs.get(i), dirties.get(i), component.getLogDir(), timeStamps.get(i), headerMap, true);
                }
            } else if (handler != null) {
                handler.onOldCrash(signs, dirties, component.getLogDir());
            }

            // Dirty files are deleted only after every report has been made.
            if (component.isAutoDeleteCrashLog()) {
                for (File file : dirties) {
                    file.delete();
                }
            }

        }
    }
}
