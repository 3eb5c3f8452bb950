/*
 * Measures CPU load and memory figures for the device and the current process, for native code to
 * read through the annotated static methods. CPU load is worked out from two readings of
 * cumulative clock-tick counters: system totals from the first line of /proc/stat and process time
 * from /proc/<pid>/stat. getCpuRate sleeps 360 ms between its two readings. getCpuRateNoSleep
 * keeps the last reading in static fields and compares each call against it, so it only sleeps on
 * its first call. The memory methods ask ActivityManager, /proc/meminfo or the Runtime, and each
 * returns 0 when that lookup throws.
 */
package com.netease.lava.api.model;

import android.app.ActivityManager;
import android.os.Build;
import android.os.Debug;
import android.os.SystemClock;

import com.netease.lava.base.annotation.CalledByNative;
import com.netease.lava.base.annotation.Keep;
import com.netease.lava.impl.GlobalRef;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class RTCSystemInfoHelper {
    /**
     * Last {total, idle} pair from /proc/stat, kept as the baseline for getCpuRateNoSleep; it
     * stays null until that method first runs.
     */
    private static long[] mPreTotalAndIdle = null;
    /**
     * Process CPU ticks taken at the same moment as mPreTotalAndIdle.
     */
    private static float mPreProcessCpuTime = 0.0f;

    /**
     * Adds fields 13 to 16 (counting from 0) of the space-split /proc/<pid>/stat line, which are
     * utime, stime, cutime and cstime. Returns 1 if the file cannot be read.
     */
    private static long getAppCpuTime() {
        try {
            BufferedReader statReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/" + android.os.Process.myPid() + "/stat")), 1000);
            String avilalbeInfo;
            avilalbeInfo = statReader.readLine();
            statReader.close();
            String[] lines = avilalbeInfo.split(" ");
            long cpu = Long.parseLong(lines[13]) + Long.parseLong(lines[14]) + Long.parseLong(lines[15]) + Long.parseLong(lines[16]);
            return cpu;
        } catch (IOException e) {

        }
        return 1;
    }

    /**
     * Returns this process's total PSS from ActivityManager, in kilobytes. Any exception, for
     * example while GlobalRef.applicationContext is still null, gives 0.
     */
    @CalledByNative
    @Keep
    public static int getAppMemorySize() {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) GlobalRef.applicationContext
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE);

            Debug.MemoryInfo[] memInfo = am.getProcessMemoryInfo(new int[]{pid});

            memInfo[0].getTotalSharedDirty();
            int memory = memInfo[0].getTotalPss();

            return memory;
        } catch (Exception e) {

        }
        return 0;
    }

    /**
     * Blocks the calling thread for 360 ms. Returns {process percent, whole-system busy percent}
     * for that interval, or null if /proc/stat cannot be read.
     */
    private static float[] getCpuRate() {
        long[] time1 = getTotalCpuTime();
        if (time1 == null) {
            return null;
        }
        float totalCpu1 = time1[0];
        float totalIdle1 = time1[1];
        float processTime1 = getAppCpuTime();

        SystemClock.sleep(360);
        float totalCpu2;
        float totalIdle2;
        float processTime2;
        long[] time2 = getTotalCpuTime();
        if (time2 == null) {
            return null;
        }
        totalCpu2 = time2[0];
        totalIdle2 = time2[1];
        processTime2 = getAppCpuTime();

        float processCpuRate = (processTime2 - processTime1) * 100.0f;

        // Busy share is the total delta minus the idle delta. For example, a total delta of 100
        // with an idle delta of 60 gives 100 * 40 / 100 = 40%.
        float cpuRate = 100.0f * (totalCpu2-totalCpu1 - (totalIdle2 - totalIdle1))
                / (totalCpu2-totalCpu1);
        // processCpuRate already holds the ×100, so a process delta of 5 ticks over a total delta
        // of 100 gives 5.0. If the total delta is zero, float division gives NaN or infinity and
        // throws nothing.
        float process = processCpuRate / (totalCpu2-totalCpu1);
        float[] f = new float[2];
        f[0] = process;
        f[1] = cpuRate;

        return f;
    }

    /**
     * Returns int {process percent, system busy percent} measured since the previous call, or
     * zeros when no reading can be made.
     */
    @CalledByNative
    @Keep
    public static int[] getCpuRateNoSleep() {

        // The first call has no baseline yet, so it samples with a sleep
        if (mPreTotalAndIdle == null) {
            float[] time = getCpuRate();
            // The baseline is read again after getCpuRate returns, so the next call measures from
            // now and not from the start of the 360 ms sample.
            mPreTotalAndIdle = getTotalCpuTime();
            mPreProcessCpuTime = getAppCpuTime();
            if (time != null) {
                return new int[]{(int) time[0], (int) time[1]};
            } else {
                return new int[]{0, 0};
            }
        }

        float preTotalCpu = mPreTotalAndIdle[0];
        float preTotalIdle = mPreTotalAndIdle[1];
        float preProcessTime = mPreProcessCpuTime;

		// On a read failure the baseline is left unchanged, so the next successful call covers the
		// longer interval.
		long[] curTotalTimeArr = getTotalCpuTime();
		if (curTotalTimeArr == null) {
			return new int[]{0, 0};
		}

        float totalCpuTime = curTotalTimeArr[0];
        float totalIdle = curTotalTimeArr[1];

        float processTime = getAppCpuTime();
        float totalTime = totalCpuTime-preTotalCpu;
        float whiteCpuRate = (totalTime - (totalIdle - preTotalIdle))
                * 100.0f / totalTime;

        // Saving the current reading makes the next call measure only the time since this one.
        mPreTotalAndIdle = curTotalTimeArr;
        mPreProcessCpuTime = processTime;

        // The int cast truncates, so 12.9% is returned as 12.
        return new int[]{(int) (100.0f * (processTime - preProcessTime) / totalTime), (int) whiteCpuRate};
    }

    @CalledByNative
    @Keep
    public static long getFreeMemorySize() {

        long availableMemory = 0;
        try {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            ActivityManager am = (ActivityManager) GlobalRef.applicationContext
                    .getSystemService(android.content.Context.ACTIVITY_SERVICE);

            am.getMemoryInfo(memoryInfo);
            // availMem is in bytes; dividing by 1024 gives kilobytes, for example 2147483648
            // becomes 2097152.
            availableMemory = memoryInfo.availMem / 1024L;
        } catch (Exception e) {

        }
        return availableMemory;
    }

    /**
     * The aggregate line reads "cpu  user nice system idle iowait irq softirq ...". The two spaces
     * after "cpu" leave an empty token at index 1, so user is at index 2. Indices 2 to 8 are
     * summed as the total, and only index 5 (idle) counts as idle. Returns null on an IOException.
     */
    private static long[] getTotalCpuTime() {
        try {
            BufferedReader statReader = new BufferedReader(new InputStreamReader(
                    new FileInputStream("/proc/stat")), 1000);
            String avilalbeInfo;
            avilalbeInfo = statReader.readLine();
            statReader.close();
            String[] lines = avilalbeInfo.split(" ");

            long totalCpuTime = Long.parseLong(lines[2]) + Long.parseLong(lines[3]) + Long.parseLong(lines[4])
                    + Long.parseLong(lines[6]) + Long.parseLong(lines[5])
                    + Long.parseLong(lines[7]) + Long.parseLong(lines[8]);
            long totalIdle = Long.parseLong(lines[5]);
            return new long[]{totalCpuTime, totalIdle};
        } catch (IOException e1) {

        }
        return null;
    }

    /**
     * Keeps the last /proc/meminfo line that contains "MemTotal" and parses the number before the
     * first space. For example, "MemTotal:  3906428 kB" gives 3906428, in kilobytes. Any failure
     * gives 0.
     */
    @CalledByNative
    @Keep
    public static long getTotalMemory() {
        long size = 0;
        try {
            String info, str = "";
            FileReader fReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fReader, 8192);
            while ((info = reader.readLine()) != null) {
                if (info.contains("MemTotal")) {
                    str = info.split(":")[1].trim();
                }
            }
            reader.close();
            String[] array = str.split(" ");

            size = Long.parseLong(array[0].trim());
        } catch (Exception e1) {

        }
        return size;
    }

    /**
     * Counts the entries in /sys/devices/system/cpu that CPU_FILTER accepts. If listFiles returns
     * null, the NullPointerException is caught and 1 is returned.
     */
    public int getCpuNum() {
        try {
            File dir = new File("/sys/devices/system/cpu/");
            File[] files = dir.listFiles(CPU_FILTER);
            return files.length;
        } catch (Exception e) {
            // Print exception
            e.printStackTrace();
            //Default to return 1 core
            return 1;
        }
    }

    @CalledByNative
    @Keep
    public static long getAppMaxMemory() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes.
        long maxMemory = Runtime.getRuntime().maxMemory();
        long mb = maxMemory / 1024;
        return mb;
    }

    /**
     * Returns false on API level 26 and above, or before GlobalRef.applicationContext has been
     * set.
     */
    @CalledByNative
    @Keep
    public static boolean isSupported() {
        if (Build.VERSION.SDK_INT >= 26
                || GlobalRef.applicationContext == null) {
            return false;
        }
        return true;
    }

    /**
     * Accepts names that are "cpu" followed only by digits, such as cpu0 or cpu12, and rejects
     * cpufreq or cpuidle. A bare "cpu" also passes, because the loop then runs zero times.
     */
    private final FileFilter CPU_FILTER = new FileFilter() {
        @Override
        public boolean accept(File pathname) {
            String path = pathname.getName();
            if (path.startsWith("cpu")) {
                for (int i = 3; i < path.length(); i++) {
                    if (path.charAt(i) < '0' || path.charAt(i) > '9') {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }
    };
}
