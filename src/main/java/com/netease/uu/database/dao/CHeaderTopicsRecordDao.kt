/*
 * Room data access for the community_header_topic table, with reads by one id or by a list of ids.
 */
package com.netease.uu.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.netease.uu.model.CHeaderTopicRecord

@Dao
abstract class CHeaderTopicsRecordDao {

    /**
     * Rows whose key already exists are skipped, leaving the stored records unchanged. The list
     * update below overwrites them instead.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun insert(topicRecords: List<CHeaderTopicRecord>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun update(topicRecords: List<CHeaderTopicRecord>)

    /**
     * Matches by primary key, so a record that is not yet stored is not inserted.
     */
    @Update
    abstract fun update(topicRecord: CHeaderTopicRecord)

    @Query("SELECT * from community_header_topic WHERE id = :id")
    abstract fun getTopic(id: String): CHeaderTopicRecord?

    @Query("SELECT * from community_header_topic WHERE id IN (:idList)")
    abstract fun getTopics(idList: List<String>): List<CHeaderTopicRecord>
}
