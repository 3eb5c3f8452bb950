/*
 * Holds string constants naming destination paths, such as main, search and game detail.
 */
package com.netease.uu.core

object BrokerPath {
    const val MAIN = "main"
    const val SEARCH_GAME = "search_game"
    const val GAME_DETAIL = "game_detail"
    const val FAVORITE_MESSAGE = "favorite_message"
    const val LIKE_MESSAGE = "like_message"
    const val ABOUT_US = "about_us"
}
