/*
 * Holds the unread message count as LiveData that observers share.
 */
package com.netease.uu.community.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MessageViewModel : ViewModel() {
    @JvmField
    val unreadCount = MutableLiveData<Int>()
}
