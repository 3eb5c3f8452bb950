// Stand-in for the IM UIKit's CommonUtil (the maker's UIKit library is not fetched): the
// collection check the app calls.
package com.netease.nim.uikit.common;

import java.util.Collection;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** True for a null or empty collection. */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
