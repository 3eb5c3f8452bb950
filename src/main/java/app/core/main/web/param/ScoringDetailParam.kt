package app.core.main.web.param

import com.netease.uu.core.ApiConfig
import com.netease.uu.core.AbstractSeparateConfig
import com.netease.uu.web.observer.WebActivityLifeCycleObserver

/** Opens one scoring of a game in the community web pages, the way a post's page is opened. */
class ScoringDetailParam(val gid: String, val scoreId: String) : WebActivityLifeCycleObserver(
    null,
    ApiConfig.Url.getHost(AbstractSeparateConfig.Type.COMMUNITY) + "/community/index.html#/scoring?game_id=$gid&score_id=$scoreId&app=sj"
)
