package com.netease.uu.activity

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.handlers.ShareLogJob
import com.netease.sj.R
import com.netease.uu.common.databinding.ActivityLogExportBinding
import com.netease.uu.core.UUActivity
import kotlinx.coroutines.launch

/**
 * Exports the feedback log (an encrypted zip of the app's logs) and offers it to the system's
 * share sheet; a tap shares it again. Opened by a long press on hidden spots (LogExportLongClickListener).
 */
class LogExportActivity : UUActivity() {
    lateinit var binding: ActivityLogExportBinding

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = ActivityLogExportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setOnClickListener { share(it) }
        share(binding.root)
    }

    private fun share(view: View) {
        binding.messageText.setText(R.string.account_log_exporting)
        lifecycleScope.launch {
            ShareLogJob(this@LogExportActivity, view).run()
            binding.messageText.setText(R.string.account_log_exported)
        }
    }

    companion object
}
