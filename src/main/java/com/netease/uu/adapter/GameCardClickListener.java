package com.netease.uu.adapter;

import com.netease.uu.model.SimpleGameInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Ignores its argument and hands the adapter the game captured at construction.
 */
public final class GameCardClickListener extends Lambda implements Function1 {
    public final GameCardPacketAdapter adapter;
    public final SimpleGameInfo info;

    public GameCardClickListener(GameCardPacketAdapter gameCardPacketAdapter, SimpleGameInfo simpleGameInfo) {
        super(1);
        this.adapter = gameCardPacketAdapter;
        this.info = simpleGameInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        this.adapter.onGameClick.invoke(this.info);
        return Unit.INSTANCE;
    }
}
