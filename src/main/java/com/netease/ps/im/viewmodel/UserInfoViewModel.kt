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
    /** Whether the session with the shown account is pinned, as the server last answered. */
    val stickTopState: MutableLiveData<Boolean> by lazy { MutableLiveData() }
    /** The reported user's uid, once the server has answered the report lookup. */
    val reportState: MutableLiveData<String> by lazy { MutableLiveData() }
}
