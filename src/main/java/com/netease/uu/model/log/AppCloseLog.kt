/*
 * Log event tagged APP_CLOSE, built with only its type name.
 */
package com.netease.uu.model.log

class AppCloseLog : BaseLog("APP_CLOSE")
