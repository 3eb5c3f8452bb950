/*
 * Plain holder of one package's usage times. foregroundTimes starts as an empty list of long
 * pairs, not null.
 */
package com.netease.uu.model;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class AppUsageStats {
    public String packageName;
    public long startTime;
    public long endTime;
    public long foregroundTime;
    public List<Pair<Long, Long>> foregroundTimes = new ArrayList<>();
}
