/*
 * Logs the list being shown, passing only the event name, no payload.
 */
package com.netease.uu.model.log.effect

import com.netease.uu.model.log.OthersLog

class BoostAuthListShowLog : OthersLog("BOOST_AUTH_LIST_SHOW")
