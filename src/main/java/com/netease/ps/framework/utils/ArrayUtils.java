package com.netease.ps.framework.utils;

import androidx.annotation.Nullable;

import java.util.List;
import java.util.Random;

/** Small helpers over lists. */
public final class ArrayUtils {
    private static final Random RANDOM = new Random();

    private ArrayUtils() {
    }

    /** One element chosen at random, or null for a null or empty list. */
    @Nullable
    public static <T> T randomPick(@Nullable List<T> list) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        return list.get(RANDOM.nextInt(list.size()));
    }
}
