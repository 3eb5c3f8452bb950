/*
 * Logs a push click as a PUSH_CLICK OTHERS event with its scene and enable flag.
 */
package com.netease.uu.model.log

class InteractivePushClickLog(scene: String, enable: Boolean) :
    OthersLogKt(
        type = "PUSH_CLICK",
        "scene" to scene,
        "enable" to enable
    )
