/*
 * Records a CTAB_RECOMMEND_GUIDE_DISPLAY event, with type 0 logged as "main_tab" and others as
 * "sub_tab".
 */
package com.netease.uu.community.model.log

import com.netease.uu.model.log.OthersLogKt

class CTabRecommendGuideDisplayLog(type: Int) :
    OthersLogKt("CTAB_RECOMMEND_GUIDE_DISPLAY", "from" to if (type == 0) "main_tab" else "sub_tab")
