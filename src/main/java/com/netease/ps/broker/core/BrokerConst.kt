/*
 * Holds the intent extra key under which BrokerDataHandler finds its routing Uri.
 */
package com.netease.ps.broker.core

object BrokerConst {
    const val EXTRA_BROKER_URI = "broker_uri"
}
