/*
 * Adapter click handler that passes the game info captured for its card to the adapter's
 * item-click callback.
 */
package com.netease.uu.adapter;

import com.netease.uu.model.SimpleGameInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GameCardClickListener extends Lambda<Unit> implements Function1<android.view.View, Unit> {
    public final GameCardPacketAdapter adapter;
    public final SimpleGameInfo info;

    public GameCardClickListener(GameCardPacketAdapter gameCardPacketAdapter, SimpleGameInfo simpleGameInfo) {
        super(1);
        this.adapter = gameCardPacketAdapter;
        this.info = simpleGameInfo;
    }

    @Override
    public final Unit invoke(android.view.View obj) {
        // The adapter's callback is fetched on each click, so a callback replaced after binding is
        // still the one that runs.
        this.adapter.getOnItemClick().invoke(this.info);
        return Unit.INSTANCE;
    }
}
