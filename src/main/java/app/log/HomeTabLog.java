/*
 * Log event for a click on the home tab, carrying no parameters.
 */
package app.log;

import com.netease.uu.model.log.OthersLogKt;

public final class HomeTabLog extends OthersLogKt {
    public HomeTabLog() {
        super("CLICK_HOME_TAB");
    }
}
