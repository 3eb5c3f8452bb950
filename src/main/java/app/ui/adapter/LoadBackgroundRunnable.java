/*
 * Deferred step that applies an already loaded bitmap as a game card's image, passing the game's
 * background image value along; it captures holder, bitmap and game so the call can run later on
 * whatever runs the Runnable.
 */
package app.ui.adapter;

import android.graphics.Bitmap;

import com.netease.uu.adapter.GameCardPacketAdapter;
import com.netease.uu.model.SimpleGameInfo;

public final class LoadBackgroundRunnable implements Runnable {
    public final GameCardPacketAdapter.SimpleGameInfoViewHolder holder;
    public final Bitmap resource;
    public final SimpleGameInfo simpleGameInfo;

    public LoadBackgroundRunnable(GameCardPacketAdapter.SimpleGameInfoViewHolder simpleGameInfoViewHolder, Bitmap bitmap, SimpleGameInfo simpleGameInfo2) {
        this.holder = simpleGameInfoViewHolder;
        this.resource = bitmap;
        this.simpleGameInfo = simpleGameInfo2;
    }

    @Override
    public final void run() {
        GameCardPacketAdapter.SimpleGameInfoViewHolder.setCardImage(this.holder, this.resource, this.simpleGameInfo.getBgImg());
    }
}
