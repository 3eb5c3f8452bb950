/*
 * Defines the fixed string values a log uses to name the screen or entry point a detail page came
 * from. These are plain String constants, so any String still compiles wherever they are expected.
 */
package com.netease.uu.model.log.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention makes the compiler drop the annotation, so it never reaches class files and
 * cannot be read by reflection at run time.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface DetailFrom {
    String BAIKE = "baike";
    String NOTICE = "notice";
    String GAME_DETAIL = "game_detail";
    String BANNER = "banner";
    String DISCOVERY = "discovery";
    String LEADERBOARD = "leaderboard";
    String COMMUNITY = "community";
    String ALBUM = "album";
    String RECOMMEND = "recommend";
    String PUSH = "push";
    String BOOST_LIST = "boost_list";
    String SEARCH = "search";
    /**
     * Written "uzone_display_list" with no underscore after "u", unlike
     * Location.U_ZONE_DISPLAY_LIST.
     */
    String UZONE_DISPLAY_LIST = "uzone_display_list";
    String ENSURE_GMS_FROM_BOOST = "ensure_gms_from_boost";
    String ENSURE_GMS_FROM_DOWNLOAD = "ensure_gms_from_download";
    String FEEDBACK = "feedback";
    String OTHERS = "others";
}
