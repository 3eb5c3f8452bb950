/*
 * Defines the fixed string values a log uses to name a button action; callers pass these strings,
 * so the string value is what counts, not the constant name.
 */
package com.netease.uu.model.log.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ButtonBehavior {
    String UPGRADE_DOWNLOAD = "upgrade_download";
    /**
     * The value is "download", not "new_download", so code matching on the string must use
     * "download".
     */
    String NEW_DOWNLOAD = "download";
    String PAUSE = "pause";
    String RESUME = "resume";
    String INSTALL = "install";
    String OPEN = "open";
    String FOLLOW = "follow";
    String UNFOLLOW = "unfollow";
    String STOP = "stop";
    String ENTER = "enter";
    String BOOST = "boost";
}
