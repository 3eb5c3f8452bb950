/*
 * Carries a tab name, annotated with TAB, whose companion lists the values LOCAL and UZONE.
 */
package com.netease.uu.event

class TabSwitchEvent(@param:TAB val tab: String) {

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TAB {
        companion object {

            const val LOCAL = "LOCAL"
            const val UZONE = "UZONE"
        }
    }
}
