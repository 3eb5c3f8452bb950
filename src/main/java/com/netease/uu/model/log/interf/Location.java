/*
 * Defines the fixed string values a log uses to name a screen location. Several values repeat
 * strings from DetailFrom, such as "boost_list" and "search".
 */
package com.netease.uu.model.log.interf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Location {
    String BOOST_LIST = "boost_list";
    String GAME_DETAIL = "game_detail";
    String ALL_GAME = "all_game";
    String U_ZONE_DETAIL = "u_zone_detail";
    /**
     * Written "u_zone_display_list", which differs from the "uzone_display_list" value in
     * DetailFrom.
     */
    String U_ZONE_DISPLAY_LIST = "u_zone_display_list";
    String DISCOVERY = "discovery";
    String LEADERBOARD = "leaderboard";
    String ALBUM = "album";
    String UU_MOBILE = "uu_mobile";
    String FEEDBACK = "feedback";
    String SEARCH = "search";
    String OTHERS = "others";
}
