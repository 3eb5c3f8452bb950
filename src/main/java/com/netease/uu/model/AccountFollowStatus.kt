/*
 * Source-retained int annotation that limits follow-state values to UNFOLLOW (0), FOLLOWED (1) or
 * MUTUAL_FOLLOWED (2).
 */
package com.netease.uu.model

import androidx.annotation.IntDef

@Retention(AnnotationRetention.SOURCE)
@IntDef(AccountFollowStatus.UNFOLLOW, AccountFollowStatus.FOLLOWED, AccountFollowStatus.MUTUAL_FOLLOWED)
annotation class AccountFollowStatus {
    companion object {
        const val UNFOLLOW = 0
        const val FOLLOWED = 1
        const val MUTUAL_FOLLOWED = 2
    }
}
