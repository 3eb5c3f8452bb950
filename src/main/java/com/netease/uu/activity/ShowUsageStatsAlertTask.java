/*
 * Named task that is posted to the owner's uiHandler when usage-stats permission is denied and the
 * screen is not waiting. Running it shows the alert on the owner activity.
 */
package com.netease.uu.activity;

import lib.client.app.task.NamedTask;

public class ShowUsageStatsAlertTask extends NamedTask {
    public final BoostDetailEventHandler handler;
    public ShowUsageStatsAlertTask(BoostDetailEventHandler handler, String name) {
        super(name);
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.owner.showUsageStatsAlert();
    }
}
