/*
 * Contract each generated register class implements; init performs its route registrations.
 */
package com.netease.ps.broker.annotation

interface IBrokerRegisterInit {
    fun init()
}
