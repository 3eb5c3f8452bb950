package com.netease.uu.web.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class X5ViewModel : ViewModel() {

  val stateLiveData by lazy { MutableLiveData<Any>() }
  val liveData by lazy { MutableLiveData<Boolean>() }
  val errorLiveData by lazy { MutableLiveData<Any>() }
  /** True while a snapshot of the page is being taken for sharing. */
  val capturing by lazy { MutableLiveData<Boolean>() }
  /**
   * Returns the same lazily created instance as the liveData property.
   */
  fun liveData(): MutableLiveData<Boolean> = liveData

}
