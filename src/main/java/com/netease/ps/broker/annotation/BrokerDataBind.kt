/*
 * Source-only field marker whose key names the Intent value to bind.
 */
package com.netease.ps.broker.annotation

@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.SOURCE)
annotation class BrokerDataBind(val ignoreOriginValue: Boolean = false, val key: String)
