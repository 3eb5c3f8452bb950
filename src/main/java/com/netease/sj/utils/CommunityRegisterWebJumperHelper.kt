package com.netease.sj.utils

import jsjumper.JsJumperRegistry

/**
 * Registers the jumpers that answer the web pages' bridge calls (share, post, user info, login...)
 * with JumperManager, once at start-up and before any web page opens.
 */
object CommunityRegisterWebJumperHelper {
    fun init() {
        JsJumperRegistry.init()
    }
}
