package com.netease.ps.broker.core

import java.util.HashMap

/**
 * Returns one shared object per event name, created on first request; every caller with that name
 * gets the same instance whatever T it asks for, because the cast is unchecked.
 */
object MessageBus {

    private val events by lazy {
        HashMap<String, MessageBusLiveData<Any>>()
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getMessage(event: String, clazz: Class<T>): MessageBusLiveData<T> {
        events[event] ?: run {
            events[event] = MessageBusLiveData<Any>()
        }
        return events[event] as MessageBusLiveData<T>
    }

}
