package app.core.main.activity

import android.view.View
import com.netease.ps.framework.view.OnViewClickListener
import com.netease.uu.activity.ScoringEditorActivity

/** The editor's retry button after the scoring to change failed to load. */
class RetryClickListener(private val activity: ScoringEditorActivity) : OnViewClickListener() {
    override fun onViewClick(v: View) {
        activity.requestScoringContent()
    }
}
