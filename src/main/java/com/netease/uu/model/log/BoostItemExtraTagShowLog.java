/*
 * Emits BOOST_ITEM_EXTRA_TAG_SHOW with the same payload and guards as the tag click log.
 */
package com.netease.uu.model.log;

import com.netease.uu.model.Game;

public class BoostItemExtraTagShowLog extends OthersLog {

    public BoostItemExtraTagShowLog(Game game, int index) {
        super("BOOST_ITEM_EXTRA_TAG_SHOW", BoostItemExtraTagClickLog.makeParam(game, index));
    }
}
