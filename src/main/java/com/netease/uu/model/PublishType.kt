/*
 * String constants for the post, vote and team publish type values.
 */
package com.netease.uu.model

class PublishType {
    companion object {
        const val POST = "post"
        const val VOTE = "vote"
        const val TEAM = "team"
    }
}
