package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData

class UserInfoViewModel : BaseViewModel() {
    /**
     * Each LiveData is created on first access and has no value until set, so observers receive
     * nothing before then.
     */
    val followState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val blockState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val muteState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    val reportState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
}
