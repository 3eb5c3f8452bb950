/*
 * Starts UUSchemeActivity with a scene URI and optional user id, and on creation routes that URI
 * through AppLinkRouter. Every starter puts the URI in the "uri" extra. onCreate prefers that
 * extra over the intent data, so outside links that only carry data still work.
 */
package com.netease.uu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.imgroup.AppLinkRouter
import com.netease.sj.R
import com.netease.uu.core.UUActivity

/**
 * Opens the scheme URI passed in the "uri" extra, or the intent's data (a link from outside).
 */
class UUSchemeActivity : UUActivity() {

    companion object Launcher {
        /**
         * Lets Java callers reach the companion's non-static starters through a static field.
         */
        @JvmField
        val COMPANION: Launcher = this

        fun startScheme(context: Context, uri: String?) {
            val intent = Intent(context, UUSchemeActivity::class.java).putExtra("uri", uri)
            context.startActivity(intent)
        }

        /** A request code of -1 (the handler's default) starts it plainly, else for a result. */
        @JvmStatic
        fun start(context: Context, uri: String?, requestCode: Int) {
            val intent = Intent(context, UUSchemeActivity::class.java).putExtra("uri", uri)
            // Starting for a result needs an Activity; a plain Context falls back to a normal
            // start and drops the request code.
            if (requestCode != -1 && context is Activity) {
                context.startActivityForResult(intent, requestCode)
            } else {
                context.startActivity(intent)
            }
        }

        fun startSchemeWithUid(context: Context, uri: String?, vUserId: Int) {
            val intent = Intent(context, UUSchemeActivity::class.java).putExtra("uri", uri).putExtra("uid", vUserId)
            context.startActivity(intent)
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_uu_scheme)

        // The extra takes precedence; the data string is only used when no "uri" extra was set.
        val uri = intent.getStringExtra("uri") ?: intent.dataString
        // Without a "uid" extra, -1 is passed on to the router.
        val uid = intent.getIntExtra("uid", -1)
        if (uri.isNullOrEmpty()) {
            finish()
            return
        }
        // Only internal URLs are handed to the router, and this branch does not call finish. Any
        // other URL closes the screen unhandled.
        if (AppLinkRouter.isInternalUrl(uri)) {
            AppLinkRouter.handleUrl(this, uri, uid)
        } else {
            finish()
        }
    }
}
