/*
 * Shows the scoring list for one game id, passed as the "gid" extra, by hosting a list fragment
 * next to a floating editor button. launch builds that intent. onCreate checks the id, records a
 * start time and lets the fragment's header callback show or hide the button. onDestroy then logs
 * how long the screen was open.
 */
package com.netease.uu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.netease.sj.R
import com.netease.uu.model.log.scoring.ScoringListActivityDurationLog
import com.netease.uu.widget.UUToast
import lib.core.base.common.util.ValidationHelper
import core.platform.app.listener.ScoringEditorEntryClickListener
import com.netease.sj.databinding.ActivityScoringListBinding
import core.platform.app.fragment.ScoringListFragment
import app.eventlog.EventLogger as BoostLogger
import com.netease.ps.framework.core.BaseActivity
import core.platform.app.utils.ScoreDisplayUtils

class ScoringListActivity : BaseActivity() {

  companion object {
    const val DEFAULT_STATE = 0

    @JvmStatic
    fun launch(context: Context, gid: String) {
      val intent = Intent(context, ScoringListActivity::class.java)
      intent.putExtra("gid", gid)
      context.startActivity(intent)
    }
  }

  /**
   * Stays 0 when onCreate exits early on a bad gid, so onDestroy skips the duration log.
   */
  var startTime = 0L
  lateinit var gid: String
  lateinit var binding: ActivityScoringListBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // The binding is built by hand: each required child is looked up by id, and a missing one
    // throws before the binding exists.
    val root = layoutInflater.inflate(R.layout.activity_scoring_list, null, false)
    val fab = root.findViewById<FloatingActionButton>(R.id.fab_scoring_editor_entry)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fab_scoring_editor_entry))
    val container = root.findViewById<FrameLayout>(R.id.fragment_container)
        ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(R.id.fragment_container))
    val contentView = root as ConstraintLayout
    binding = ActivityScoringListBinding(contentView, fab, container)
    setContentView(contentView)
    // A missing extra becomes a string so the lateinit gid is set before the check below reads it.
    gid = intent.getStringExtra("gid") ?: ""
    if (!ValidationHelper.isValidString(gid)) {
      UUToast.display(R.string.param_error_reboot)
      finish()
      return
    }
    startTime = SystemClock.elapsedRealtime()

    // After recreation the fragment manager may already hold the fragment. Reusing it avoids
    // adding a second copy, and the listener property is assigned again on every create.
    val existing = supportFragmentManager.findFragmentById(R.id.fragment_container) as? ScoringListFragment
    val fragment = existing ?: ScoringListFragment.newInstance(gid, false)
    fragment.apply {
      // The button shows only when score display is not disabled and the header has no valid self
      // content. Otherwise it is hidden.
      headerListener = { scoreHeader ->
        if (!ScoreDisplayUtils.isDisabled(scoreHeader.scoreDisplayConfig) &&
          !ValidationHelper.isValid(scoreHeader.selfContent)) {
          binding.fabScoringEditorEntry.apply {
            visibility = View.VISIBLE
            setOnClickListener(ScoringEditorEntryClickListener(this@ScoringListActivity, scoreHeader))
          }
        } else {
          binding.fabScoringEditorEntry.visibility = View.GONE
        }
      }
    }
    if (existing == null) {
      supportFragmentManager.beginTransaction().apply {
        replace(R.id.fragment_container, fragment)
        commit()
      }
    }
  }


  override fun onDestroy() {
    super.onDestroy()

    if (startTime > 0) {
      // elapsedRealtime is in milliseconds and ignores wall-clock changes, so a start of 5000 and
      // an end of 65000 log 60000.
      val duration = SystemClock.elapsedRealtime() - startTime
      val log = ScoringListActivityDurationLog(gid, duration)
      BoostLogger.Holder.INSTANCE.log(log)
    }
  }
}
