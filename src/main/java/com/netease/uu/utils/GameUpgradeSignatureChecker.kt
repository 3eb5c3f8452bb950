/*
 * Tracks games whose upgrade needs an uninstall before reinstalling, driven by a game-state
 * listener registered when the object is first initialized. Entries in pendingCallbacks are keyed
 * by a weak reference to a Context and pair a game with a Runnable. When state 1 arrives for that
 * game's gid, the entry is removed, the game moves into reinstallGames and the Runnable runs.
 * Later states 6 or 13 and then 0 for a tracked game send download and install reports, and state
 * 0 also ends tracking. onActivityDestroy, fired as a lifecycle observer, drops entries for the
 * destroyed owner or for collected contexts, together with their games.
 */
package com.netease.uu.utils

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.netease.sj.R
import com.netease.uu.model.Game
import com.netease.uu.model.GameState
import com.netease.uu.model.log.reinstall.DownloadSuccessInReinstallLog
import com.netease.uu.model.log.reinstall.InstallSuccessInReinstallLog
import com.netease.uu.model.log.reinstall.UninstallSuccessInReinstallLog
import com.netease.uu.widget.UUToast
import app.eventlog.EventLogger as BoostLogger
import app.eventlog.FeedbackLogger as DebugLogger
import java.lang.ref.WeakReference

object GameUpgradeSignatureChecker : LifecycleObserver {

    /**
     * Only the first key of each inner map is ever read, so each entry pairs one game with its
     * Runnable. WeakReference does not override equals, so entries are found by iterating rather
     * than by building a new key.
     */
    val pendingCallbacks = mutableMapOf<WeakReference<Context>, Map<Game, Runnable>>()
    /**
     * Games between uninstall and reinstall, matched against incoming local ids by gid.
     */
    val reinstallGames = mutableListOf<Game>()

    var gameStateListener =
        object : UUBroadcastManager.GameStateChangedAdapter() {
            override fun onGameStateChange(localId: String, gameState: GameState) {
                when (gameState.state) {
                    // Only games already in reinstallGames are reported; state 0 is the last step,
                    // so the game leaves the list here.
                    0 -> {
                        val game = findReinstallGame(localId)
                        if (game != null) {
                            DebugLogger.instance.logInfo(
                                "APK",
                                "升级包体签名不同，用户卸载成功并且安装成功"
                            )
                            BoostLogger.report(InstallSuccessInReinstallLog(game.gid))
                            reinstallGames.remove(game)
                        }
                    }
                    // Unlike state 0, these states keep the game tracked, so a repeat of either
                    // state reports again.
                    6, 13 -> {
                        val game = findReinstallGame(localId)
                        if (game != null) {
                            DebugLogger.instance.logInfo(
                                "APK",
                                "升级包体签名不同，用户卸载成功并且下载成功"
                            )
                            BoostLogger.report(DownloadSuccessInReinstallLog(game.gid))
                        }
                    }
                    1 -> {
                        var data: Map<Game, Runnable>? = null

                        // 卸载完成后，取出该游戏等待中的回调（同时清理已失效的页面）
                        synchronized(this@GameUpgradeSignatureChecker) {
                            val iterator = pendingCallbacks.keys.iterator()
                            while (iterator.hasNext()) {
                                val pendingContextRef = iterator.next()

                                if (pendingContextRef.get() == null) {
                                    iterator.remove()
                                } else {
                                    val pendingGame =
                                        pendingCallbacks[pendingContextRef]?.keys?.firstOrNull()

                                    // For a local id that maps to gid "g1", only an entry whose
                                    // first game has gid "g1" matches, compared case-sensitively.
                                    val upgradeGid = Game.toGid(localId)

                                    if (upgradeGid.equals(pendingGame?.gid, ignoreCase = false)) {
                                        data = pendingCallbacks[pendingContextRef]
                                        iterator.remove()
                                        // Stops at the first match, so when two contexts wait on
                                        // the same gid only one Runnable runs per state-1 event
                                        // and the other stays pending.
                                        break
                                    }
                                }
                            }
                        }

                        // The callback runs after the lock is released. The game is added to
                        // reinstallGames before it runs, so the state events that follow are
                        // matched.
                        data?.let { map ->
                            val game = map.keys.first()
                            val runnable = map[game]

                            game.state = 1
                            UUToast.display(R.string.reinstall_start_download_tips)

                            DebugLogger.instance.logInfo(
                                "APK",
                                "升级包体签名不同，用户卸载成功，开始走下载流程",
                            )

                            BoostLogger.report(UninstallSuccessInReinstallLog(game.gid))

                            reinstallGames.add(game)
                            runnable?.run()
                        }
                    }
                }
            }

            // Linear scan under the lock that returns the first game whose gid equals the gid
            // derived from localId, or null when none matches or the list is empty.
            fun findReinstallGame(localId: String): Game? {
                synchronized(this@GameUpgradeSignatureChecker) {
                    for (game in reinstallGames) {
                        if (Game.toGid(localId).equals(game.gid, ignoreCase = false)) {
                            return game
                        }
                    }
                }
                return null
            }
        }

    /**
     * No unregister call appears, so the listener stays registered for the life of this object.
     */
    init {
        UUBroadcastManager.getInstance().registerGameStateListener(gameStateListener)
    }

    /**
     * Entries whose context is the destroyed owner or has already been collected are removed, and
     * their games are collected for removal from reinstallGames.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy(owner: LifecycleOwner) {
        if (pendingCallbacks.isNotEmpty()) {
            synchronized(this) {

                val iterator = pendingCallbacks.keys.iterator()
                val willRemovedGames = mutableListOf<Game>()

                // 清理属于已销毁或已回收页面的等待回调
                while (iterator.hasNext()) {

                    val pendingContextRef = iterator.next()
                    val pendingContext = pendingContextRef.get()

                    // Comparing the context with owner works because an activity is both the
                    // Context and the LifecycleOwner.
                    if (pendingContext == null || pendingContext == owner) {
                        pendingCallbacks[pendingContextRef]?.let {
                            it.keys.firstOrNull()?.let { runCatching { willRemovedGames.add(it) } }
                        }

                        // Detaching stops the activity's lifecycle from holding this observer;
                        // collected contexts are null and skip this step.
                        if (pendingContext is ComponentActivity) {
                            pendingContext.lifecycle.removeObserver(this)
                        }

                        iterator.remove()
                    }
                }
                // removeAll drops every element equal to a collected game, so games no longer
                // waiting on any page stop being tracked.
                reinstallGames.removeAll(willRemovedGames)
            }
        }
    }
}
