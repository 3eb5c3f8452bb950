/*
 * Records a click on the introduction entry, using the payload-free OthersLog constructor.
 */
package com.netease.uu.model.log.uzone;

import com.netease.uu.model.log.OthersLog;

public class UZoneIntroductionClickLog extends OthersLog {

    public UZoneIntroductionClickLog() {
        super("U_ZONE_INTRODUCTION_CLICK");
    }
}
