/*
 * Holds the form state for creating a group as live data that views can bind to, and derives the
 * checks and labels the form shows from it. The member limits come from the stored setup, falling
 * back to 30 and 200 when the setup or its field is absent. The verify type feeds three boolean
 * flags, and maxGroupNumber is compared with maxSelectNumber in two opposite checks. isFormValid
 * reads the current values all at once, so it should be called after the fields are filled.
 */
package com.netease.ps.im.viewmodel

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.netease.nimlib.sdk.team.constant.VerifyTypeEnum
import com.netease.ps.im.model.IMGroup
import com.netease.sj.R
import app.image.AppPrefs
import app.image.appContext

class CreateGroupViewModel : BaseViewModel() {
    val maxTeamMemberCount: Int =
        AppPrefs.getSetup()?.maxTeamMemberCount ?: 30
    /**
     * Takes the smallest of the supported member counts; for example, [200, 500] gives 200.
     */
    val maxSelectNumber =
        AppPrefs.getSetup()?.guildMembersCountSupport?.minOf { it }
            ?: 200

    /** The smallest group size on offer, shown in the group channel's description. */
    val minGroupMemberCount: Int
        get() = maxSelectNumber
    @JvmField
    var groupName = MutableLiveData<String?>()
    @JvmField
    var groupVerifyType = MutableLiveData(VerifyTypeEnum.Free)
    @JvmField
    val isFreeVerify = Transformations.map(groupVerifyType) { it == VerifyTypeEnum.Free }
    @JvmField
    val isApplyVerify = Transformations.map(groupVerifyType) { it == VerifyTypeEnum.Apply }
    @JvmField
    val isPrivateVerify = Transformations.map(groupVerifyType) { it == VerifyTypeEnum.Private }
    @JvmField
    var selectedGroup = MutableLiveData<IMGroup?>()
    /** Id of the group picked on the first step; posted when a group is selected. */
    val groupId = MutableLiveData<String?>()
    @JvmField
    val interestHint =
        MutableLiveData(appContext.getString(R.string.chose_game_or_interest))
    @JvmField
    var groupDescription = MutableLiveData<String?>()
    var maxGroupNumber = MutableLiveData(maxTeamMemberCount)
    /**
     * True when the chosen maximum reaches maxSelectNumber; a null value counts as 0, so with the
     * defaults 30 and 200 this is false.
     */
    @JvmField
    val maxGroupNumberValid = Transformations.map(maxGroupNumber) {
        (it
            ?: 0) >= maxSelectNumber
    }
    /**
     * The opposite bound to maxGroupNumberValid: true at or below maxSelectNumber, so both flags
     * are true only when the two are equal.
     */
    @JvmField
    val minGroupMemberCountValid = Transformations.map(maxGroupNumber) {
        (it ?: 0) <= maxSelectNumber
    }
    var groupSelectNumber = MutableLiveData(maxSelectNumber)

    /**
     * Appends the unit to the count, so 200 becomes "200人".
     */
    @JvmField
    var groupSelectNumberText: LiveData<String> = Transformations.map(groupSelectNumber) {
        "${it}人"
    }


    /**
     * TextUtils.isEmpty treats both null and "" as empty, so the name and description must hold
     * text, and the selected group must carry a non-null groupId.
     */
    fun isFormValid(): Boolean {
        return groupVerifyType.value != null &&
                !TextUtils.isEmpty(groupDescription.value) &&
                maxGroupNumber.value != null &&
                selectedGroup.value != null &&
                selectedGroup.value?.groupId != null &&
                !TextUtils.isEmpty(groupName.value)
    }

    var pageNumber = 0
    @JvmField
    val groupTag = MutableLiveData<String?>()
    var createdGroups = MutableLiveData<List<IMGroup>>()


    var selectedTagList = MutableLiveData<List<String>>()
}
