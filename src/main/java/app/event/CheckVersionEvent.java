/*
 * Carries a CheckVersionResult in a public mutable field that the constructor sets.
 */
package app.event;

import com.netease.uu.event.CheckVersionResult;

public final class CheckVersionEvent {
    public CheckVersionResult checkVersionResult;

    public CheckVersionEvent(CheckVersionResult checkVersionResult) {
        this.checkVersionResult = checkVersionResult;
    }
}
