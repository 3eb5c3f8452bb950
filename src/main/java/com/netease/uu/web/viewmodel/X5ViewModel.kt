package com.netease.uu.web.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class X5ViewModel : ViewModel() {

  val stateLiveData by lazy { MutableLiveData<Any>() }
  val liveData by lazy { MutableLiveData<Boolean>() }
  val errorLiveData by lazy { MutableLiveData<Any>() }
  /**
   * Returns the same lazily created instance as the liveData property.
   */
  fun liveData(): MutableLiveData<Boolean> = liveData

}
