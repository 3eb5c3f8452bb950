/*
 * POST_EDITOR_BACK log with a coids JSON array and the from source.
 */
package com.netease.uu.model.log.community

import com.google.gson.JsonArray
import com.netease.uu.model.log.OthersLogKt

/**
 * 发帖页返回日志
 *
 * @param communityIdList 用户打算发帖到的群聊ID列表，为空时记录 default_coid
 * @param from 用户返回的来源
 */
class PostEditorBackLog(communityIdList: List<String>?, from: String) : OthersLogKt(
    "POST_EDITOR_BACK",
    "coids" to JsonArray().apply {
        /**
         * A null or empty list gives ["default_coid"]; a list [a, b] gives [a, b].
         */
        if (communityIdList == null || communityIdList.isEmpty()) {
            add("default_coid")
        }
        communityIdList?.forEach {
            add(it)
        }
    },
    "from" to from
)
