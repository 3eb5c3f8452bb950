/*
 * Pairs a user title with whether it is selected; the pair counts as valid only when the nested
 * title exists and passes its own check.
 */
package com.netease.uu.model

import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import com.netease.ps.framework.network.Validatable

class UserTitleWithStatus : Validatable {
    @a_2
    @c_2("selected")
    var selected: Boolean = false

    @a_2
    @c_2("user_title")
    var userTitle: UserTitle? = null

    override fun isValid(): Boolean {
        return if (userTitle != null) {
            userTitle!!.isValid()
        } else false
    }
}
