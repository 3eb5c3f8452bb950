/*
 * An OthersLogKt event with only the name PUBG_CHANGE_CLOTHES_SAVE_CLICK and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PubgChangeClothesSaveClickLog() :
    OthersLogKt("PUBG_CHANGE_CLOTHES_SAVE_CLICK")
