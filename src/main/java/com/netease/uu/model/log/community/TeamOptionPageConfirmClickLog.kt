/*
 * Logs a team option page confirm with the title and two fields, option_titles and option_names.
 * Each list is copied into a Gson JsonArray of strings in list order, so an empty list yields an
 * empty array rather than a missing field.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt
import kotlin.Pair as FollowResult

class TeamOptionPageConfirmClickLog(
    title: String, optionTitles: List<String>, optionNames: List<String>
) :
    OthersLogKt(
        "TEAM_OPTION_PAGE_CONFIRM_CLICK",
        FollowResult("title", title),
        FollowResult("option_titles", JsonArray().also { arr ->
            optionTitles.forEach {
                arr.add(it)
            }
        }),
        FollowResult("option_names", JsonArray().also { arr ->
            optionNames.forEach {
                arr.add(it)
            }
        }),
    )
