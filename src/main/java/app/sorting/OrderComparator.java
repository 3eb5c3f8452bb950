/*
 * Comparator whose behaviour is chosen by kind: kind 0 compares two c_2 values through i_2.c, and
 * any other kind orders RequestParam objects by name.
 */
package app.sorting;

import app.api.ApiRequest2;

import com.netease.nimlib.d.e.e.i_2;
import com.netease.nimlib.push.packet.b.c_2;

import java.util.Comparator;

import network.RequestParam;

public final class OrderComparator implements Comparator {
    public static final OrderComparator ID_ORDER = new OrderComparator(0);
    public static final OrderComparator NAME_ORDER = new OrderComparator(1);

    public final int kind;

    public OrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Only kind 0 skips the default branch; case 0 is empty and leaves the switch for the
        // final return.
        switch (this.kind) {
            default: {
                RequestParam leftParam = (RequestParam)left;
                RequestParam rightParam = (RequestParam)right;
                String value = ApiRequest2.value;
                return leftParam.name.compareTo(rightParam.name);
            }
            case 0:
        }
        return i_2.c((c_2)left, (c_2)right);
    }
}
