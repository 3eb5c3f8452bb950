package com.netease.uu.activity

import android.os.Bundle
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.ShareLogJob
import com.netease.sj.R
import com.netease.uu.core.UUActivity
import kotlinx.coroutines.launch

/**
 * The log export screen, opened by a long press on the splash's network-error image: its button
 * packs the feedback logs into a zip and offers it to the apps that can receive a file.
 */
class LogExportActivity : UUActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val exportButton = Button(this)
        exportButton.setText(R.string.log_export)
        // The export runs in the activity's lifecycle scope, so it is cancelled when the screen
        // is destroyed.
        exportButton.setOnClickListener { view ->
            lifecycleScope.launch { ShareLogJob(this@LogExportActivity, view).run() }
        }
        setContentView(exportButton)
    }
}
