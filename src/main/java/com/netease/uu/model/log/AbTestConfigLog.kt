/*
 * Records which default tab an A/B test chose as an OTHERS log of type AB_TEST_CONFIG under the
 * key default_tab.
 */
package com.netease.uu.model.log

class AbTestConfigLog(defaultTab: String, historyTab: String) :
    OthersLogKt(
        type = "AB_TEST_CONFIG",
        "default_tab" to
            if (defaultTab == "history") {
                /**
                 * Only applies to a "history" default: for example, "followed" becomes
                 * "history_followed", and any other value passes through unchanged.
                 */
                when (historyTab) {
                    "followed" -> "history_followed"
                    "history_recommend" -> "history_recommend"
                    else -> historyTab
                }
            } else {
                defaultTab
            }
    )
