/*
 * Handles a click on an empty-list button: it logs the click, then routes to the main page as a
 * new request identified by the current time.
 */
package com.netease.uu.activity

import android.content.Intent
import android.view.View
import com.netease.uu.model.log.uzone.UZoneDisplayListEmptyButtonClickLog
import router.Router as ActivityIntentBuilder
import com.netease.ps.framework.view.OnViewClickListener
import app.eventlog.EventLogger as BoostLogger

class EmptyButtonClickListener : OnViewClickListener() {
  override fun onViewClick(v: View?) {
    BoostLogger.Holder.INSTANCE.log(UZoneDisplayListEmptyButtonClickLog())
    // The click is logged before this check, so a null view still produces a log entry but opens
    // nothing.
    val context = v?.context ?: return
    // Opens the main page on the all-games category
    ActivityIntentBuilder(context, null).route("main").apply {
      addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
      setRequestId(System.currentTimeMillis().toString())
      putExtra("all_game_category", 0)
      start()
    }
  }

}
