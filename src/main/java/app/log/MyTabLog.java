/*
 * Log event where type 1 records the followed view-all click and any other type records the my-tab
 * click.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

public final class MyTabLog extends OthersLogKt {
    public MyTabLog(int type) {
        super(type != 1 ? "CLICK_MY_TAB" : "CTAB_FOLLOWED_VIEW_ALL_CLICK");
    }
}
