/*
 * Source-only class marker giving a route path and its URL schemes.
 */
package com.netease.ps.broker.annotation

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.SOURCE)
annotation class BrokerUrl(val path: String = "", val scheme: Array<String> = [""])
