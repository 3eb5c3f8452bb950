/*
 * An OthersLogKt event with only the name PUBG_CHANGE_CLOTHES_VISIT and no fields.
 */
package com.netease.uu.model.log.community

import com.netease.uu.model.log.OthersLogKt

class PubgChangeClothesVisitLog() : OthersLogKt("PUBG_CHANGE_CLOTHES_VISIT")
