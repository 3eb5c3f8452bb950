/*
 * Room entity in community_header_topic that stores, per topic id, how often a header topic was
 * displayed and clicked within a community. The companion filters incoming topics against these
 * counts, makes zero-count records for topics that need tracking, and increments display counts in
 * memory. Saving the changed records is left to the caller.
 */
package com.netease.uu.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

import room.RoomConverters

@Entity(tableName = "community_header_topic")
@TypeConverters(RoomConverters::class)
class CHeaderTopicRecord(
    @PrimaryKey val id: String,
    val communityId: String,
    val global: Boolean,
    var displayCnt: Int,
    var clickCnt: Int
) {

    companion object {

        private fun toRecord(topicInfo: TopicInfo, communityId: String): CHeaderTopicRecord {
            return CHeaderTopicRecord(topicInfo.id, communityId, topicInfo.global, 0, 0)
        }

        /**
         * Keeps a topic if it has no record, or if both its click and display counts are below
         * their limits. A limit of 0 means unlimited. With maxDisplay 3, displayCnt 2 is kept and
         * 3 is dropped. Input order is preserved, and with duplicate ids only the first record is
         * used.
         */
        @JvmStatic
        fun getDisplayTopics(
            topics: List<TopicInfo>,
            localRecords: List<CHeaderTopicRecord>?
        ): List<TopicInfo> {
            val topicInfos = ArrayList<TopicInfo>()
            topics.forEach { topicInfo ->
                val localRecord = localRecords?.firstOrNull { it.id == topicInfo.id }
                if (localRecord == null || ((topicInfo.maxClick == 0 || localRecord.clickCnt < topicInfo.maxClick)
                            && (topicInfo.maxDisplay == 0 || localRecord.displayCnt < topicInfo.maxDisplay))
                ) {
                    topicInfos.add(topicInfo)
                }
            }
            return topicInfos
        }

        @JvmStatic
        fun List<TopicInfo>.toRecordList(communityId: String): ArrayList<CHeaderTopicRecord> {
            val records = ArrayList<CHeaderTopicRecord>()
            forEach { info ->
                if (info.needCheckCount()) {
                    records.add(toRecord(info, communityId))
                }
            }
            return records
        }

        @JvmStatic
        fun updateDisplayCnt(id: String, list: List<CHeaderTopicRecord>?) {
            list?.forEach { item ->
                if (item.id == id) {
                    item.displayCnt++
                }
            }
        }

    }

}
