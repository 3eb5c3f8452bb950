/*
 * Emits BOOST_ITEM_EXTRA_TITLE_SHOW, reusing the title click payload unchanged.
 */
package com.netease.uu.model.log;

import com.netease.uu.model.Game;

public class BoostItemExtraTitleShowLog extends OthersLog {

    public BoostItemExtraTitleShowLog(Game game) {
        super("BOOST_ITEM_EXTRA_TITLE_SHOW", BoostItemExtraTitleClickLog.makeParam(game));
    }
}
