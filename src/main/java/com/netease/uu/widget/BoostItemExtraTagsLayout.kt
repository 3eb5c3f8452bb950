/*
 * Fills a row of pre-inflated tag slots with a game's extra tags, one label per slot, with
 * dividers between them. Each shown slot logs a click with its index, then opens the tag's link,
 * or a web view when the link can't be opened directly. Slots without a matching tag are hidden.
 */
package com.netease.uu.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import com.netease.sj.R
import com.netease.uu.activity.WebViewActivity
import com.netease.uu.model.Game
import com.netease.uu.model.log.BoostItemExtraTagClickLog

import com.netease.ps.framework.view.OnViewClickListener
import lib.uu.app.log.BoostLogger
import lib.uu.app.utils.LinkUtils

class BoostItemExtraTagsLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        inflate(context, R.layout.boost_item_extra_tags_layout, this)
    }

    fun setGame(game: Game) {
        // A game without a tag list returns early and leaves every slot as it was before.
        val tags = game.gameExtra?.tags ?: return

        // Every slot is hidden first and shown again only if a tag exists at its index. With 3
        // slots and 2 tags, slots 0 and 1 are shown and slot 2 is gone; tags beyond the slot count
        // are ignored.
        repeat(childCount) {
            getChildAt(it).visibility = GONE

            if (it < tags.size) {
                getChildAt(it).apply {
                    visibility = VISIBLE
                    findViewById<AppCompatTextView>(R.id.tag).apply {
                        text = tags[it].label
                    }
                    findViewById<View>(R.id.divider).apply { visibility = VISIBLE }
                    setOnClickListener(object : OnViewClickListener() {
                        override fun onViewClick(v: View) {
                            // The index `it` comes from repeat, so the log records the slot
                            // position as well as the game.
                            BoostLogger.Holder.INSTANCE.log(BoostItemExtraTagClickLog(game, it))
                            // When tryOpen reports failure, the URL opens in WebViewActivity with
                            // an empty title.
                            if (!LinkUtils.tryOpen(context, tags[it].url)) {
                                WebViewActivity.start(context, "", tags[it].url)
                            }
                        }
                    })
                }
            }
        }

        // The last tag's divider is made INVISIBLE, so it keeps its space but draws nothing. The
        // guard skips this when there are more tags than slots, so no missing child is looked up.
        if (tags.isNotEmpty() && tags.lastIndex < childCount) {
            getChildAt(tags.lastIndex).findViewById<View>(R.id.divider).apply { visibility = INVISIBLE }
        }
    }
}
