/*
 * Holds a page counter and the live list of recommended teams for the screen that shows them.
 */
package com.netease.ps.im.viewmodel

import androidx.lifecycle.MutableLiveData
import app.im.response.TeamInfo

class RecommendTeamsViewModel : BaseViewModel() {
    var pageNumber = 0
    var teams = MutableLiveData<List<TeamInfo>>()
}
