/*
 * Source-retained annotation whose constants "app" and "web" name share origins; it is gone at
 * runtime.
 */
package com.netease.uu.model.log.share

@Retention(AnnotationRetention.SOURCE)
annotation class ShareFromType {
    companion object {
        const val APP = "app"
        const val WEB = "web"
    }
}
