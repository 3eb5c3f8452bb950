/*
 * An OthersLogKt event with only the name PUBG_CHANGE_CLOTHES_SHARE_CLICK and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PubgChangeClothesShareClickLog() :
    OthersLogKt("PUBG_CHANGE_CLOTHES_SHARE_CLICK")
