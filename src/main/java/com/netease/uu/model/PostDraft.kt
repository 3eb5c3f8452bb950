/*
 * Room entity stored in the post_draft table and keyed by id. RoomConverters is registered so that
 * the list and object fields, such as media, communities, team options and vote info, can be
 * stored as columns.
 */
package com.netease.uu.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.netease.uu.community.model.BoundCommunity
import com.netease.uu.community.model.response.TeamOptionsResponse
import com.netease.uu.model.media.MultiMediaInfo
import room.RoomConverters

@Entity(tableName = "post_draft")
@TypeConverters(RoomConverters::class)
class PostDraft(
  @PrimaryKey val id: String,
  var draftId: String? = null,
  var title: String,
  val content: String,
  var media: ArrayList<MultiMediaInfo>?,
  val communityInfoList: List<BoundCommunity>? = null,
  val teamOptionsResponse: TeamOptionsResponse? = null,
  var voteInfo: VoteInfo? = null,
)
