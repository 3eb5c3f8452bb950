package com.netease.ps.broker.core

import androidx.lifecycle.MutableLiveData

/** The LiveData MessageBus keeps one of per event name. */
class MessageBusLiveData<T> : MutableLiveData<T>()
