// Stand-in for a class of the RTC engine SDK (cannot be had): only the members the code calls.
package com.netease.lava.nertc.reporter.statistic;

public class StatisticSystemInfo {

    public Object cpuTotalUsage;

    public Object appMemoryLoad;

    public Object memoryLoad;

    public Object appMemoryUsage;

    public Object cpuAppUsage;
}
