/*
 * Carries game and plugin state changes between app components over a LocalBroadcastManager. Each
 * send method builds an Intent for one of two actions, with a "type" extra naming the event and an
 * id extra keyed "local_id" for games or "id" for plugins. The abstract listener classes check the
 * action, require the id and type extras, then route each type to one abstract callback, reading
 * the same extra keys the senders write. The adapter classes supply empty callbacks, so a subclass
 * overrides only the events it needs.
 */
package com.netease.uu.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.uu.model.GameState;
import com.netease.uu.model.PluginState;

import app.image.AppContextKt;

/**
 * Describe the broadcast of the business logic
 */
public class UUBroadcastManager {

    // 游戏状态改变，不包括插件
    public static final String ACTION_GAME_STATE_CHANGED =
            "UUBroadcastManager.ACTION_GAME_STATE_CHANGED";

    // 插件状态改变
    public static final String ACTION_PLUGIN_STATE_CHANGED =
            "UUBroadcastManager.ACTION_PLUGIN_STATE_CHANGED";

    /**
     * Set lazily by getInstance, which then returns this same object to every caller.
     */
    public static UUBroadcastManager instance;
    public LocalBroadcastManager broadcastManager;

    public UUBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(AppContextKt.getAppContext());
    }

    /**
     * Creates the single instance lazily on first call. Its LocalBroadcastManager comes from the
     * application context, so these broadcasts stay inside the app process.
     */
    public static UUBroadcastManager getInstance() {
        // The second check inside the lock keeps two threads that both saw null from each building
        // its own instance.
        if (instance == null) {
            synchronized (UUBroadcastManager.class) {
                if (instance == null) {
                    instance = new UUBroadcastManager();
                }
            }
        }

        return instance;
    }

    /**
     * Only the game action is in the filter, so the listener gets game broadcasts and no plugin
     * ones; each call should be paired with unregisterReceivers.
     */
    public void registerGameStateListener(GameStateChangedListener listener) {
        broadcastManager.registerReceiver(listener, new IntentFilter(ACTION_GAME_STATE_CHANGED));
    }

    /**
     * The retry count travels in the "error" extra, which GameStateChangedListener passes to
     * onDownloadFailed2 as retry, or 0 when it is absent.
     */
    public void sendGameStateFailed(String localId, int retryTimes) {
        broadcastManager.sendBroadcast(new Intent(ACTION_GAME_STATE_CHANGED)
                .putExtra("type", "failed")
                .putExtra("local_id", localId)
                .putExtra("error", retryTimes));
    }

    /**
     * gameState must be non-null because its localId is read here; the whole object goes in as the
     * "game_state" Parcelable extra that the listener reads back.
     */
    public void sendGameState(GameState gameState) {
        broadcastManager.sendBroadcast(new Intent(ACTION_GAME_STATE_CHANGED)
                .putExtra("type", "state")
                .putExtra("local_id", gameState.localId)
                .putExtra("game_state", gameState));
    }

    /**
     * Uses the plugin action and the "id" key, so only PluginStateChangedListener accepts this
     * broadcast, not the game listener.
     */
    public void sendPluginState(PluginState pluginState) {
        broadcastManager.sendBroadcast(new Intent(ACTION_PLUGIN_STATE_CHANGED)
                .putExtra("type", "state")
                .putExtra("id", pluginState.id)
                .putExtra("plugin_state", pluginState));
    }

    /**
     * Unregisters each given receiver in order; passing none does nothing.
     */
    public void unregisterReceivers(BroadcastReceiver... receivers) {
        for (BroadcastReceiver receiver : receivers) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    /**
     * Base for game listeners: onReceive does all filtering and dispatch, so a subclass only
     * implements the four callbacks.
     */
    public static abstract class GameStateChangedListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Drops any intent that lacks the game action, whatever the receiver was registered
            // for.
            if (intent.getAction() == null
                    || !intent.getAction().equals(ACTION_GAME_STATE_CHANGED)) {
                return;
            }
            // Both extras are required; an intent missing either one reaches no callback.
            if (!intent.hasExtra("local_id") || !intent.hasExtra("type")) {
                return;
            }
            String localId = intent.getStringExtra("local_id");
            String type = intent.getStringExtra("type");
            // A type that matches no case is dropped silently. The send methods here produce only
            // "state" and "failed".
            switch (type) {
                case "state":
                    GameState gameState = intent.getParcelableExtra("game_state");
                    // A state intent without a game_state extra is ignored rather than passed on
                    // as null.
                    if (gameState != null) {
                        onGameStateChange(localId, gameState);
                    }
                    break;
                case "failed":
                    onDownloadFailed2(localId, intent.getIntExtra("error", 0));
                    break;
                case "progress":
                    // Missing numeric extras default to 0, and speedText may be null.
                    onDownloadProgressUpdate2(localId, intent.getIntExtra("progress", 0),
                            intent.getStringExtra("speed_text"),
                            intent.getLongExtra("sofar_bytes", 0),
                            intent.getLongExtra("total_bytes", 0));
                    break;
                case "unzip":
                    onUnzipProgress(localId, intent.getIntExtra("progress", 0));
                    break;
            }
        }

        public abstract void onGameStateChange(String localId, GameState newGameState);

        public abstract void onDownloadFailed2(String localId, int retry);

        public abstract void onUnzipProgress(String localId, int progress);

        public abstract void onDownloadProgressUpdate2(String localId, int progress, String speedText, long soFarBytes, long totalBytes);
    }

    /**
     * Mirrors GameStateChangedListener for the plugin action and the "id" key, and has no unzip
     * case.
     */
    public static abstract class PluginStateChangedListener extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null
                    || !intent.getAction().equals(ACTION_PLUGIN_STATE_CHANGED)) {
                return;
            }
            if (!intent.hasExtra("id") || !intent.hasExtra("type")) {
                return;
            }
            String id = intent.getStringExtra("id");
            String type = intent.getStringExtra("type");

            switch (type) {
                case "state":
                    PluginState pluginState = intent.getParcelableExtra("plugin_state");
                    if (pluginState != null) {
                        onPluginStateChange(id, pluginState);
                    }
                    break;
                case "failed":
                    onDownloadFailed(id, intent.getIntExtra("error", 0));
                    break;
                case "progress":
                    onDownloadProgressUpdate(id, intent.getIntExtra("progress", 0),
                            intent.getStringExtra("speed_text"),
                            intent.getLongExtra("sofar_bytes", 0),
                            intent.getLongExtra("total_bytes", 0));
                    break;
            }
        }

        public abstract void onPluginStateChange(String id, PluginState newPluginState);

        public abstract void onDownloadFailed(String id, int retry);

        public abstract void onDownloadProgressUpdate(String id, int progress, String speedText, long soFarBytes, long totalBytes);
    }


    /**
     * Empty bodies for all four game callbacks, so a subclass overrides only the ones it uses.
     */
    public static class GameStateChangedAdapter extends GameStateChangedListener {

        @Override
        public void onGameStateChange(String localId, GameState newGameState) {
        }

        @Override
        public void onDownloadFailed2(String localId, int retry) {
        }

        @Override
        public void onUnzipProgress(String localId, int progress) {
        }

        @Override
        public void onDownloadProgressUpdate2(String localId, int progress, String speedText, long soFarBytes, long totalBytes) {

        }
    }

    /**
     * Empty bodies for the three plugin callbacks, for the same reason.
     */
    public static class PluginStateChangedAdapter extends PluginStateChangedListener {

        @Override
        public void onPluginStateChange(String id, PluginState newPluginState) {
        }

        @Override
        public void onDownloadFailed(String id, int retry) {

        }

        @Override
        public void onDownloadProgressUpdate(String id, int progress, String speedText, long soFarBytes, long totalBytes) {

        }
    }
}
