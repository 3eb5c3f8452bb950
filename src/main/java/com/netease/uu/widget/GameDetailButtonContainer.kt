/*
 * Manages a horizontal pair of DiscoverGameButton views: one bound to a boost-only copy of a game
 * (u_zone) and one bound to the local download/play copy. The constructor inflates the layout,
 * reads the style attribute and sizes both buttons. initFromGameDetail must then run to give each
 * button its own cloned Game, pick mState and attach click handlers. After that,
 * onGameStateChanged, setDownloadProgress and setUnzipProgress send each update to one button,
 * chosen by Game.toVUserId of the local id (0 for u_zone, 999 for local) and by mState, which all
 * these methods share.
 */
package com.netease.uu.widget

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.annotation.IntDef
import androidx.core.content.ContextCompat

import c.c.c.i_2

import com.netease.sj.R
import com.netease.uu.model.Game
import com.netease.uu.model.GameDetail
import com.netease.uu.model.GameState

import util.DensityUtils
import j.r.b.c.f.LogUtils
import j.r.d.e.ButtonHandlerFactory
import j.r.d.e.d.ButtonContainerBinding
import j.r.d.x.ButtonClickHandler
import j.r.d.x.a9.GameListManager
import j.r.d.x.a9.GameStateUtils
import j.r.d.x.a9.LocalButtonStateManager
import j.r.d.x.a9.UZoneButtonStateManager

import java.util.Collections

/**
 * 游戏详情页的按钮，包含默认处理和按状态更新
 */
@SuppressLint("UseCompatLoadingForDrawables")
class GameDetailButtonContainer
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    // Records which buttons are shown; source retention means the IntDef only limits assignments
    // at compile time.
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(State.LOCAL, State.WITH_UZONE, State.UZONE)
    annotation class State {
        companion object {

            /**
             * 仅有本地按钮的状态
             */
            const val LOCAL = 2

            /**
             * 有狼堡和本地按钮的状态
             */
            const val WITH_UZONE = 1

            /**
             * 仅有狼堡按钮的状态
             */
            const val UZONE = 0
        }
    }

    // The values match the integers read from the style attribute in init; any other value leaves
    // both buttons' inflated layout params unchanged.
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(Style.NORMAL, Style.SMALL)
    annotation class Style {
        companion object {

            const val NORMAL = 0

            const val SMALL = 1
        }
    }

    // Assigned once in init, only after both buttons have been found, so every later method can
    // use it without null checks.
    private val mBinding: ButtonContainerBinding

    // 加速按钮
    private var mUZoneButtonGame: Game? = null
    // Stays null until initFromGameDetail takes the u_zone path; onGameStateChanged checks for
    // null before using it.
    private var mUZoneButtonHandler: ButtonClickHandler? = null

    // 下载/玩按钮
    private var mLocalButtonGame: Game? = null
    private var mLocalButtonHandler: ButtonClickHandler? = null

    // Stays LOCAL unless initFromGameDetail takes the u_zone path, and isLocal and isUZone both
    // depend on it.
    @State
    private var mState: Int = State.LOCAL

    init {
        // The style is read first and the TypedArray is recycled at once, because only one value
        // is needed.
        val ta: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.GameDetailButtonContainer)
        val style = ta.getInt(R.styleable.GameDetailButtonContainer_style, Style.NORMAL)
        ta.recycle()

        LayoutInflater.from(context).inflate(R.layout.layout_game_detail_button_container, this)

        val localButton: DiscoverGameButton? = findViewById(R.id.local_button)
        // The u_zone button is only looked up when the local button exists, so a layout missing
        // both reports the local id.
        val uZoneButton: DiscoverGameButton? = localButton?.let { findViewById<DiscoverGameButton>(R.id.uzone_button) }

        if (localButton == null || uZoneButton == null) {
            val missingId: Int
            if (localButton == null) {
                missingId = R.id.local_button
            } else {
                missingId = R.id.uzone_button
            }
            throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
        }
        mBinding = ButtonContainerBinding(this, localButton, uZoneButton)

        orientation = HORIZONTAL
        // With SHOW_DIVIDER_MIDDLE the divider drawable is drawn only between the two buttons, not
        // at the edges.
        showDividers = SHOW_DIVIDER_MIDDLE

        // An unrecognised style value runs neither branch.
        if (style == Style.NORMAL) {
            applyNormalStyle()
        } else if (style == Style.SMALL) {
            applySmallStyle()
        }
    }

    // A width of 0 with weight 1 on both buttons splits the width equally, and both get a height
    // of 36dp.
    private fun applyNormalStyle() {
        val context = context
        dividerDrawable = ContextCompat.getDrawable(context, R.drawable.dialog_button_divider)
        val height = DensityUtils.dpToPx(context, 36f)
        val params = mBinding.localButton.layoutParams as LinearLayout.LayoutParams
        params.width = 0
        params.height = height
        params.weight = 1f
        val params2 = mBinding.uzoneButton.layoutParams as LinearLayout.LayoutParams
        params2.width = 0
        params2.height = height
        params2.weight = 1f
    }

    // Both buttons get a fixed 100×26dp size with weight 0, so they keep that width whatever the
    // container's width, and their icons are hidden.
    private fun applySmallStyle() {
        dividerDrawable = resources.getDrawable(R.drawable.divider_game_detail_toolbar_button)

        val width = DensityUtils.dpToPx(context, 100f)
        val height = DensityUtils.dpToPx(context, 26f)

        val params = mBinding.localButton.layoutParams as LinearLayout.LayoutParams
        params.width = width
        params.height = height
        params.weight = 0f
        val params2 = mBinding.uzoneButton.layoutParams as LinearLayout.LayoutParams
        params2.width = width
        params2.height = height
        params2.weight = 0f

        mBinding.localButton.setDisplayIcon(false)
        mBinding.uzoneButton.setDisplayIcon(false)
    }

    // Returns an empty string when the detail has no uZoneForDetail, which postDisplayButtonBubble
    // treats as "no bubble".
    private fun getButtonBubbleText(detail: GameDetail): String {
        val uZoneForDetail = detail.uZoneForDetail ?: return ""
        return uZoneForDetail.buttonTag
    }

    // Prefers the local game's gid, falls back to the u_zone game's, and is null before
    // initFromGameDetail.
    private val gid: String?
        get() {
            if (mLocalButtonGame != null) {
                return if (mLocalButtonGame != null) mLocalButtonGame!!.gid else null
            } else if (mUZoneButtonGame != null) {
                return if (mUZoneButtonGame != null) mUZoneButtonGame!!.gid else null
            }
            return null
        }

    // Does nothing without a u_zone game. The update runs at once on the main thread and is posted
    // from any other thread, because it touches views.
    private fun postDisplayButtonBubble(detail: GameDetail) {
        if (mUZoneButtonGame == null) {
            return
        }
        val text = getButtonBubbleText(detail)
        if (text.isNotEmpty()) {
            // The bubble goes on the u_zone button; the local button's bubble is hidden when both are shown
            val bubbleRunnable = Runnable {
                if (mState == State.WITH_UZONE || mState == State.UZONE) {
                    mBinding.uzoneButton.setBubbleText(text)
                }

                if (mState == State.WITH_UZONE) {
                    mBinding.localButton.setBubbleTextInvisible()
                }

                // The extra 4dp of top padding leaves room for the bubble above the buttons.
                setPadding(paddingLeft, DensityUtils.dpToPx(context, 4f), paddingRight, paddingBottom)

                requestLayout()
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                bubbleRunnable.run()
            } else {
                post(bubbleRunnable)
            }
        }
    }

    // When only one button is shown (LOCAL or UZONE), this clears the left, top and right padding
    // and keeps the bottom padding.
    fun applySingleLongStyleIfNeeded() {
        if (mState != State.WITH_UZONE) {
            setPadding(0, 0, 0, paddingBottom)
        }
    }

    // The u_zone branch runs first. For a boost-only game it sets UZONE and returns before the
    // local button is made visible. Otherwise it sets WITH_UZONE and falls through to set up the
    // local button as well.
    fun initFromGameDetail(activity: i_2, detail: GameDetail, from: String, groupId: String?, displayBubble: Boolean = true) {
        if (detail.game.checkUZoneDownloadGuide(true) && detail.uZoneForDetail != null) {
            mBinding.uzoneButton.visibility = View.VISIBLE
            val uZoneGame = detail.game.clone()
            mUZoneButtonGame = uZoneGame
            if (uZoneGame != null) {
                // The copy is marked boost-only before it is registered with GameListManager, so
                // only the u_zone button's game carries that flag.
                uZoneGame.uZoneConfig?.uZoneBoostOnly = true
                GameListManager.getInstance().updateGames(Collections.singletonList(uZoneGame))
                mUZoneButtonHandler = ButtonHandlerFactory.create(17, "u_zone_detail")
                mUZoneButtonHandler!!.from = from
                mUZoneButtonHandler!!.groupId = groupId
                mUZoneButtonHandler!!.game = mUZoneButtonGame!!
                mUZoneButtonHandler!!.confirmed = true
                // setGame is sent to the UI thread through the activity, while the click listener
                // is attached straight away on the calling thread.
                activity.runOnUiThread { mBinding.uzoneButton.setGame(uZoneGame) }
                mBinding.uzoneButton.setOnClickListener(mUZoneButtonHandler)
                if (detail.game.uZoneBoostOnly()) {
                    mState = State.UZONE
                    if (displayBubble) postDisplayButtonBubble(detail)
                    return
                }
                mState = State.WITH_UZONE
            }
        }

        mBinding.localButton.visibility = View.VISIBLE
        val localGame = detail.game.clone()
        mLocalButtonGame = localGame
        // In WITH_UZONE the local copy goes to LocalButtonStateManager. In LOCAL, the default
        // state, it goes to UZoneButtonStateManager.
        if (mState == State.WITH_UZONE) {
            LocalButtonStateManager.getInstance().update(localGame)
        } else {
            UZoneButtonStateManager.getInstance().update(localGame)
        }
        mLocalButtonHandler = ButtonHandlerFactory.create(3, "game_detail")
        mLocalButtonHandler!!.from = from
        mLocalButtonHandler!!.groupId = groupId
        mLocalButtonHandler!!.game = mLocalButtonGame!!
        activity.runOnUiThread { mBinding.localButton.setGame(localGame) }
        mBinding.localButton.setOnClickListener(mLocalButtonHandler)
        if (displayBubble) {
            postDisplayButtonBubble(detail)
        }
    }

    // Example: in state WITH_UZONE, an id with toVUserId 0 updates the u_zone button. In state
    // UZONE, an id with toVUserId 999 fails isLocal and the call does nothing.
    fun onGameStateChanged(localId: String, gameState: GameState) {
        val gameId = localId
        if (isUZone(gameId)) {
            GameStateUtils.updateGameState(localId, gameState, mUZoneButtonGame)
            if (mUZoneButtonGame != null && !mUZoneButtonGame!!.isPreviewState) {
                if (mUZoneButtonHandler != null) {
                    mUZoneButtonHandler!!.game = mUZoneButtonGame!!
                }
                mBinding.uzoneButton.setGame(mUZoneButtonGame!!)
            }
        } else if (isLocal(gameId)) {
            // Only the LOCAL state uses GameStateUtils. With a u_zone button also present, only
            // the boost, follow, follow-count, user id and state fields are copied onto the local
            // game.
            if (mState == State.LOCAL) {
                GameStateUtils.updateGameState(localId, gameState, mLocalButtonGame)
            } else {
                if (mLocalButtonGame != null) {
                    mLocalButtonGame!!.isBoosted = gameState.isBoosted
                    mLocalButtonGame!!.followed = gameState.followed
                    mLocalButtonGame!!.followedCount = gameState.follows
                    mLocalButtonGame!!.setVUserId(Game.toVUserId(localId))
                    mLocalButtonGame!!.state = gameState.state
                }
            }
            // While the game is in its preview state, its handler and button are not refreshed.
            if (mLocalButtonGame != null && !mLocalButtonGame!!.isPreviewState) {
                if (mLocalButtonHandler != null) {
                    mLocalButtonHandler!!.game = mLocalButtonGame!!
                }
                mBinding.localButton.setGame(mLocalButtonGame!!)
            }
        }
    }

    fun performLocalButtonClick() {
        mBinding.localButton.performClick()
    }

    // Progress for another game is ignored by comparing the gid taken from localId with this
    // container's gid, so a call made before initFromGameDetail always returns here.
    fun setDownloadProgress(localId: String, progress: Int) {
        if (Game.toGid(localId) != gid) {
            return
        }
        if (isUZone(localId)) {
            if (mUZoneButtonGame != null) {
                mUZoneButtonGame!!.progress = progress
            }
            mBinding.uzoneButton.setProgress(progress)
        } else {
            if (mLocalButtonGame != null) {
                mLocalButtonGame!!.progress = progress
            }
            mBinding.localButton.setProgress(progress)
        }
    }

    // Unlike setDownloadProgress, this moves only the button's progress and leaves the stored
    // Game's progress unchanged.
    fun setUnzipProgress(localId: String, progress: Int) {
        if (Game.toGid(localId) != gid) {
            return
        }
        if (isUZone(localId)) {
            mBinding.uzoneButton.setProgress(progress)
        } else {
            mBinding.localButton.setProgress(progress)
        }
    }

    // Acts only on the local button's handler and game, so a u_zone-only container never starts a
    // download from here.
    fun startDownload() {
        if (mLocalButtonHandler == null) {
            return
        }
        val handler = mLocalButtonHandler
        if (handler == null) {
            return
        }
        val context = context
        val game = handler.game
        if (game == null) {
            LogUtils.log("This button has no game or gid info for responding to click")
            return
        }
        // Only start the download for game states 1 and 2
        if (game.state != 1 && game.state != 2) {
            return
        }

        // The handler's source fields, from and confirmed flag are passed along so the download is
        // attributed the same way a click on the local button would be.
        ButtonHandlerFactory.startGameDownload(context, handler.sourcePage, handler.sourceId, handler.from,
                handler.sourceType, game, handler.confirmed, true)
    }

    // True only for toVUserId 999 while a local button is active (LOCAL or WITH_UZONE).
    private fun isLocal(localId: String): Boolean {
        return Game.toVUserId(localId) == 999 && (mState == State.WITH_UZONE || mState == State.LOCAL)
    }

    // True only for toVUserId 0 while a u_zone button is active (UZONE or WITH_UZONE).
    private fun isUZone(localId: String): Boolean {
        return Game.toVUserId(localId) == 0 && (mState == State.WITH_UZONE || mState == State.UZONE)
    }
}
