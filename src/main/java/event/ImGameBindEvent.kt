package event

import com.netease.uu.model.log.OthersLogKt

/**
 * Logged when a team's game card is clicked: "send" when the bound game's card is sent to the chat,
 * "bind" when an unbound game's bind page is opened.
 */
class ImGameBindEvent(action: String) :
    OthersLogKt(
        type = "IM_GAME_BIND",
        "action" to action
    )
