/*
 * Defines the app's Room database over five entity types and hands out one shared instance of it,
 * which getInstance builds lazily while holding the static lock. Callers reach tables only through
 * the DAO getters, which Room implements, plus two alias methods that forward to them. The schema
 * is at version 70, and the file's Migration constants form a chain of single steps from 58 to 70.
 * When an older file is opened, Room runs those steps in order. A stored version with no path
 * through the chain is handled by destructive fallback, which recreates the tables empty.
 */
package com.netease.uu.database;

import app.database.dao.CommentDraftDao;
import app.database.dao.CommunityHeaderTopicDao;
import app.database.dao.NoticeDao;
import app.database.dao.PostDraftDao;
import app.database.dao.ZoneTabDao;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.image.AppContextKt;

import com.netease.uu.community.model.ZoneInfo;
import com.netease.uu.model.CHeaderTopicRecord;
import com.netease.uu.model.Notice;
import com.netease.uu.model.PostDraft;
import com.netease.uu.model.comment.CommentDraft;

/**
 * The entity list and version number together fix the schema Room expects after any migration.
 * Room checks the migrated tables against these entities, so every create or alter statement below
 * must end with exactly the columns, types and NOT NULL flags the entities declare. The version
 * must equal the last step in the chain, here 69 to 70.
 */
@Database(entities = {
        CommentDraft.class,
        Notice.class,
        PostDraft.class,
        CHeaderTopicRecord.class,
        ZoneInfo.class
}, version = 70)
public abstract class AppDatabase extends RoomDatabase {
    // Holds the one database built by getInstance and is null until the first call. getInstance
    // reads and assigns it only inside a block synchronized on lock.
    public static AppDatabase instance;

    // Every call takes the lock, so two threads making the first call at once still build a single
    // database. Later calls just return the cached one. The database file is named uu_database and
    // is opened with the context supplied by AppContextKt.
    public static AppDatabase getInstance() {
        // The lock field is declared at the bottom of the class, but static fields are set during
        // class initialization. That finishes before an outside caller can run this method, so
        // lock is never null here.
        synchronized (lock) {
            if (instance == null) {
                // Room picks the steps from the stored version up to 70 and applies them in
                // sequence; a file at 66, for example, runs 66→67, 67→68, 68→69 and 69→70. With
                // fallbackToDestructiveMigration, a version that has no path, such as 57, gets all
                // tables dropped and recreated at 70, losing their rows. TRUNCATE replaces the
                // default journal mode. allowMainThreadQueries stops Room from throwing when DAO
                // calls run on the UI thread.
                instance = Room.databaseBuilder(AppContextKt.getAppContext(),
                        AppDatabase.class, "uu_database")
                        .addMigrations(migration58To59, migration59To60, migration60To61, migration61To62,
                                migration62To63, migration63To64, migration64To65, migration65To66, migration66To67,
                                migration67To68, migration68To69, migration69To70)
                        .setJournalMode(JournalMode.TRUNCATE)
                        .fallbackToDestructiveMigration()
                        .allowMainThreadQueries()
                        .build();
            }
            // Returned while still holding the lock, so a caller never sees the field
            // mid-assignment.
            return instance;
        }
    }

    // Room generates the bodies of this and the other abstract DAO getters when it builds the
    // database class.
    public abstract CommunityHeaderTopicDao getCommunityHeaderTopicDao();

    public abstract CommentDraftDao getCommentDraftDao();

    public abstract NoticeDao getNoticeDao();

    public abstract PostDraftDao getPostDraftDao();

    public abstract ZoneTabDao getZoneTabDao();

    // Other names callers use for the same DAOs.
    public NoticeDao noticeDao() {
        // Simply forwards, so both names give the same result as getNoticeDao.
        return getNoticeDao();
    }

    // Returns the ZoneTabDao under a name matching the ZoneInfo entity. It forwards to
    // getZoneTabDao, so the two names always agree.
    public ZoneTabDao getZoneInfoDao() {
        return getZoneTabDao();
    }

    // Step 58→59 only adds a table and touches no existing data. IF NOT EXISTS makes the statement
    // a no-op if community_header_topic is already present, and id is the primary key, so two rows
    // cannot share an id.
    public static final Migration migration58To59 = new Migration(58, 59) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createHeaderTopicTable = "CREATE TABLE IF NOT EXISTS `community_header_topic` (" +
                    "`id` TEXT NOT NULL, " +
                    "`communityId` TEXT NOT NULL, " +
                    "`global` INTEGER NOT NULL, " +
                    "`displayCnt` INTEGER NOT NULL, " +
                    "`clickCnt` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))";
            database.execSQL(createHeaderTopicTable);
        }
    };

    // Step 59→60 rebuilds games rather than altering it, so every stored game row is discarded and
    // the table comes back empty with the listed columns, keyed on localId. It also removes the
    // comment_notification and interaction_notification tables. Each plain DROP TABLE needs its
    // table to exist; if one is absent, execSQL throws and the step fails.
    public static final Migration migration59To60 = new Migration(59, 60) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createGameTable = "CREATE TABLE IF NOT EXISTS `games` ("
                    + "`gid` TEXT NOT NULL, "
                    + "`name` TEXT, "
                    + "`subname` TEXT, "
                    + "`prefix` TEXT, "
                    + "`grade` INTEGER NOT NULL, "
                    + "`asSubName` TEXT, "
                    + "`subs` TEXT, "
                    + "`parentGid` TEXT, "
                    + "`packages` TEXT, "
                    + "`packagePrefix` TEXT, "
                    + "`iconUrl` TEXT, "
                    + "`seq` INTEGER NOT NULL, "
                    + "`dualChannel` INTEGER NOT NULL, "
                    + "`online` INTEGER NOT NULL, "
                    + "`ignoreInstall` INTEGER NOT NULL, "
                    + "`launchUri` TEXT, "
                    + "`onlineTimestamp` INTEGER NOT NULL, "
                    + "`boostable` INTEGER NOT NULL, "
                    + "`unboostableReason` TEXT, "
                    + "`showBoostEffect` INTEGER NOT NULL, "
                    + "`huaweiStoreId` TEXT, "
                    + "`oversea` INTEGER NOT NULL, "
                    + "`tcpipOverUdp` INTEGER NOT NULL, "
                    + "`cornerBadge` TEXT, "
                    + "`followedCount` INTEGER NOT NULL, "
                    + "`oppoStoreId` TEXT, "
                    + "`requireGms` INTEGER NOT NULL, "
                    + "`dialog` TEXT, "
                    + "`apkSignatures` TEXT, "
                    + "`enableOCR` INTEGER NOT NULL, "
                    + "`ocrLang` TEXT, "
                    + "`ocrNotice` TEXT, "
                    + "`communityId` TEXT, "
                    + "`requireCloseDeveloperOptions` INTEGER NOT NULL, "
                    + "`state` INTEGER NOT NULL, "
                    + "`progress` INTEGER NOT NULL, "
                    + "`followed` INTEGER NOT NULL, "
                    + "`isBoosted` INTEGER NOT NULL, "
                    + "`gameExtra` TEXT, "
                    + "`localId` TEXT NOT NULL, "
                    + "`vUserId` INTEGER NOT NULL, "
                    + "`apkPackage` TEXT, "
                    + "`versionCode` INTEGER, "
                    + "`versionName` TEXT, "
                    + "`apkMD5` TEXT, "
                    + "`apkSize` INTEGER, "
                    + "`displayThirdPartDialog` INTEGER, "
                    + "`downloadUrl` TEXT, "
                    + "`displayDefaultHost` INTEGER, "
                    + "`defaultHost` TEXT, "
                    + "`maskUrl` TEXT, "
                    + "`enableXYSDK` INTEGER, "
                    + "`xiaomiDownloadUrl` TEXT, "
                    + "`minSdkVersion` INTEGER, "
                    + "`lastUpdateTime` INTEGER, "
                    + "`enableTimeCheck` INTEGER, "
                    + "`apkSignature` TEXT, "
                    + "`validateAfterDownload` INTEGER, "
                    + "`supportedAbi` TEXT, "
                    + "`isOversea` INTEGER, "
                    + "`uZoneBoostGuide` TEXT, "
                    + "`uZoneDownloadGuide` TEXT, "
                    + "`gmsDependency` TEXT, "
                    + "`ignoreUZoneBoostGuideIfGMSSupported` INTEGER, "
                    + "`virtualBoostStrongRecommendation` INTEGER, "
                    + "`gmsPreloading` INTEGER, "
                    + "`uZoneBoostOnly` INTEGER, "
                    + "`uZoneLocalize` INTEGER, "
                    + "`uZoneBypassGoogleAppLicenseCheck` INTEGER, "
                    + "`openGPAppUrl` TEXT, "
                    + "`plugins` TEXT, "
                    + "`supportedVersion` INTEGER, "
                    + "`bypassXigncode` INTEGER, "
                    + "`gameGrade` INTEGER, "
                    + "`mcc` TEXT, "
                    + "`mnc` TEXT, "
                    + "`iso` TEXT, "
                    + "`language` TEXT, "
                    + "`country` TEXT, "
                    + "PRIMARY KEY(`localId`))";

            // The drop must come first. Otherwise the CREATE TABLE IF NOT EXISTS that follows
            // would find the old games table and leave its old columns in place.
            database.execSQL("DROP TABLE `games`");
            database.execSQL(createGameTable);
            database.execSQL("DROP TABLE `comment_notification`");
            database.execSQL("DROP TABLE `interaction_notification`");
        }
    };

    // Step 60→61 rebuilds games once more, identical to the previous step apart from the added
    // showAdultToastWhenDownload INTEGER NOT NULL. SQLite refuses to add a NOT NULL column through
    // ALTER TABLE without a default value; dropping and recreating avoids that, at the cost of the
    // table's rows.
    public static final Migration migration60To61 = new Migration(60, 61) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createGameTable = "CREATE TABLE IF NOT EXISTS `games` ("
                    + "`gid` TEXT NOT NULL, "
                    + "`name` TEXT, "
                    + "`subname` TEXT, "
                    + "`prefix` TEXT, "
                    + "`grade` INTEGER NOT NULL, "
                    + "`asSubName` TEXT, "
                    + "`subs` TEXT, "
                    + "`parentGid` TEXT, "
                    + "`packages` TEXT, "
                    + "`packagePrefix` TEXT, "
                    + "`iconUrl` TEXT, "
                    + "`seq` INTEGER NOT NULL, "
                    + "`dualChannel` INTEGER NOT NULL, "
                    + "`online` INTEGER NOT NULL, "
                    + "`ignoreInstall` INTEGER NOT NULL, "
                    + "`launchUri` TEXT, "
                    + "`onlineTimestamp` INTEGER NOT NULL, "
                    + "`boostable` INTEGER NOT NULL, "
                    + "`unboostableReason` TEXT, "
                    + "`showBoostEffect` INTEGER NOT NULL, "
                    + "`huaweiStoreId` TEXT, "
                    + "`oversea` INTEGER NOT NULL, "
                    + "`tcpipOverUdp` INTEGER NOT NULL, "
                    + "`cornerBadge` TEXT, "
                    + "`followedCount` INTEGER NOT NULL, "
                    + "`oppoStoreId` TEXT, "
                    + "`requireGms` INTEGER NOT NULL, "
                    + "`dialog` TEXT, "
                    + "`apkSignatures` TEXT, "
                    + "`enableOCR` INTEGER NOT NULL, "
                    + "`ocrLang` TEXT, "
                    + "`ocrNotice` TEXT, "
                    + "`communityId` TEXT, "
                    + "`requireCloseDeveloperOptions` INTEGER NOT NULL, "
                    + "`showAdultToastWhenDownload` INTEGER NOT NULL, "
                    + "`state` INTEGER NOT NULL, "
                    + "`progress` INTEGER NOT NULL, "
                    + "`followed` INTEGER NOT NULL, "
                    + "`isBoosted` INTEGER NOT NULL, "
                    + "`gameExtra` TEXT, "
                    + "`localId` TEXT NOT NULL, "
                    + "`vUserId` INTEGER NOT NULL, "
                    + "`apkPackage` TEXT, "
                    + "`versionCode` INTEGER, "
                    + "`versionName` TEXT, "
                    + "`apkMD5` TEXT, "
                    + "`apkSize` INTEGER, "
                    + "`displayThirdPartDialog` INTEGER, "
                    + "`downloadUrl` TEXT, "
                    + "`displayDefaultHost` INTEGER, "
                    + "`defaultHost` TEXT, "
                    + "`maskUrl` TEXT, "
                    + "`enableXYSDK` INTEGER, "
                    + "`xiaomiDownloadUrl` TEXT, "
                    + "`minSdkVersion` INTEGER, "
                    + "`lastUpdateTime` INTEGER, "
                    + "`enableTimeCheck` INTEGER, "
                    + "`apkSignature` TEXT, "
                    + "`validateAfterDownload` INTEGER, "
                    + "`supportedAbi` TEXT, "
                    + "`isOversea` INTEGER, "
                    + "`uZoneBoostGuide` TEXT, "
                    + "`uZoneDownloadGuide` TEXT, "
                    + "`gmsDependency` TEXT, "
                    + "`ignoreUZoneBoostGuideIfGMSSupported` INTEGER, "
                    + "`virtualBoostStrongRecommendation` INTEGER, "
                    + "`gmsPreloading` INTEGER, "
                    + "`uZoneBoostOnly` INTEGER, "
                    + "`uZoneLocalize` INTEGER, "
                    + "`uZoneBypassGoogleAppLicenseCheck` INTEGER, "
                    + "`openGPAppUrl` TEXT, "
                    + "`plugins` TEXT, "
                    + "`supportedVersion` INTEGER, "
                    + "`bypassXigncode` INTEGER, "
                    + "`gameGrade` INTEGER, "
                    + "`mcc` TEXT, "
                    + "`mnc` TEXT, "
                    + "`iso` TEXT, "
                    + "`language` TEXT, "
                    + "`country` TEXT, "
                    + "PRIMARY KEY(`localId`))";

            // Same order as in the previous step: drop first, so the create builds the new column
            // set.
            database.execSQL("DROP TABLE `games`");
            database.execSQL(createGameTable);
        }
    };

    // Step 61→62 rebuilds games again, this time adding the nullable TEXT columns
    // processBoostLocalWhitelist and processBoostLocalBlacklist. As before, existing rows are
    // lost.
    public static final Migration migration61To62 = new Migration(61, 62) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createGameTable = "CREATE TABLE IF NOT EXISTS `games` ("
                    + "`gid` TEXT NOT NULL, "
                    + "`name` TEXT, "
                    + "`subname` TEXT, "
                    + "`prefix` TEXT, "
                    + "`grade` INTEGER NOT NULL, "
                    + "`asSubName` TEXT, "
                    + "`subs` TEXT, "
                    + "`parentGid` TEXT, "
                    + "`packages` TEXT, "
                    + "`packagePrefix` TEXT, "
                    + "`iconUrl` TEXT, "
                    + "`seq` INTEGER NOT NULL, "
                    + "`dualChannel` INTEGER NOT NULL, "
                    + "`online` INTEGER NOT NULL, "
                    + "`ignoreInstall` INTEGER NOT NULL, "
                    + "`launchUri` TEXT, "
                    + "`onlineTimestamp` INTEGER NOT NULL, "
                    + "`boostable` INTEGER NOT NULL, "
                    + "`unboostableReason` TEXT, "
                    + "`showBoostEffect` INTEGER NOT NULL, "
                    + "`huaweiStoreId` TEXT, "
                    + "`oversea` INTEGER NOT NULL, "
                    + "`tcpipOverUdp` INTEGER NOT NULL, "
                    + "`cornerBadge` TEXT, "
                    + "`followedCount` INTEGER NOT NULL, "
                    + "`oppoStoreId` TEXT, "
                    + "`requireGms` INTEGER NOT NULL, "
                    + "`dialog` TEXT, "
                    + "`apkSignatures` TEXT, "
                    + "`enableOCR` INTEGER NOT NULL, "
                    + "`ocrLang` TEXT, "
                    + "`ocrNotice` TEXT, "
                    + "`communityId` TEXT, "
                    + "`requireCloseDeveloperOptions` INTEGER NOT NULL, "
                    + "`showAdultToastWhenDownload` INTEGER NOT NULL, "
                    + "`state` INTEGER NOT NULL, "
                    + "`progress` INTEGER NOT NULL, "
                    + "`followed` INTEGER NOT NULL, "
                    + "`isBoosted` INTEGER NOT NULL, "
                    + "`gameExtra` TEXT, "
                    + "`localId` TEXT NOT NULL, "
                    + "`vUserId` INTEGER NOT NULL, "
                    + "`apkPackage` TEXT, "
                    + "`versionCode` INTEGER, "
                    + "`versionName` TEXT, "
                    + "`apkMD5` TEXT, "
                    + "`apkSize` INTEGER, "
                    + "`displayThirdPartDialog` INTEGER, "
                    + "`downloadUrl` TEXT, "
                    + "`displayDefaultHost` INTEGER, "
                    + "`defaultHost` TEXT, "
                    + "`maskUrl` TEXT, "
                    + "`enableXYSDK` INTEGER, "
                    + "`xiaomiDownloadUrl` TEXT, "
                    + "`minSdkVersion` INTEGER, "
                    + "`lastUpdateTime` INTEGER, "
                    + "`enableTimeCheck` INTEGER, "
                    + "`apkSignature` TEXT, "
                    + "`validateAfterDownload` INTEGER, "
                    + "`supportedAbi` TEXT, "
                    + "`isOversea` INTEGER, "
                    + "`uZoneBoostGuide` TEXT, "
                    + "`uZoneDownloadGuide` TEXT, "
                    + "`gmsDependency` TEXT, "
                    + "`ignoreUZoneBoostGuideIfGMSSupported` INTEGER, "
                    + "`virtualBoostStrongRecommendation` INTEGER, "
                    + "`gmsPreloading` INTEGER, "
                    + "`uZoneBoostOnly` INTEGER, "
                    + "`uZoneLocalize` INTEGER, "
                    + "`uZoneBypassGoogleAppLicenseCheck` INTEGER, "
                    + "`openGPAppUrl` TEXT, "
                    + "`plugins` TEXT, "
                    + "`supportedVersion` INTEGER, "
                    + "`bypassXigncode` INTEGER, "
                    + "`processBoostLocalWhitelist` TEXT, "
                    + "`processBoostLocalBlacklist` TEXT, "
                    + "`gameGrade` INTEGER, "
                    + "`mcc` TEXT, "
                    + "`mnc` TEXT, "
                    + "`iso` TEXT, "
                    + "`language` TEXT, "
                    + "`country` TEXT, "
                    + "PRIMARY KEY(`localId`))";

            // Drop first, for the same reason as in the earlier rebuilds.
            database.execSQL("DROP TABLE `games`");
            database.execSQL(createGameTable);
        }
    };

    // Step 62→63 removes the collection table with its rows. It throws if that table is missing.
    public static final Migration migration62To63 = new Migration(62, 63) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `collection`");
        }
    };

    // Step 63→64 deletes games along with ten other tables, none of which appear in the entity
    // list. Trace a file at 59: it rebuilds games three times in steps 60, 61 and 62, then loses
    // it here. So the games definitions above only shape intermediate states, never the final
    // schema.
    public static final Migration migration63To64 = new Migration(63, 64) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Each DROP in this step has no IF EXISTS. If any of these eleven tables is absent,
            // the step stops at that statement.
            database.execSQL("DROP TABLE `games`");
            database.execSQL("DROP TABLE `all_tab`");
            database.execSQL("DROP TABLE `top_search`");
            database.execSQL("DROP TABLE `boost`");
            database.execSQL("DROP TABLE `ignore_install`");
            database.execSQL("DROP TABLE `virtual_game`");
            database.execSQL("DROP TABLE `game_config`");
            database.execSQL("DROP TABLE `search_history`");
            database.execSQL("DROP TABLE `pay_verify`");
            database.execSQL("DROP TABLE `pay_history`");
            database.execSQL("DROP TABLE `categories`");
        }
    };

    // Step 64→65 creates zone_header_topic. It has the same shape as community_header_topic, with
    // zoneId in place of communityId, and id as the primary key.
    public static final Migration migration64To65 = new Migration(64, 65) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createHeaderTopicTable = "CREATE TABLE IF NOT EXISTS `zone_header_topic` (" +
                    "`id` TEXT NOT NULL, " +
                    "`zoneId` TEXT NOT NULL, " +
                    "`global` INTEGER NOT NULL, " +
                    "`displayCnt` INTEGER NOT NULL, " +
                    "`clickCnt` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))";
            database.execSQL(createHeaderTopicTable);
        }
    };

    // Step 65→66 drops zone_header_topic again. For a file passing through both 64→65 and 65→66,
    // the net effect on this table is nothing.
    public static final Migration migration65To66 = new Migration(65, 66) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("DROP TABLE `zone_header_topic`");
        }
    };

    // Step 66→67 adds zone_tab. Every column is NOT NULL, so inserts must supply a value for each,
    // with selected stored as an integer, and id is the primary key.
    public static final Migration migration66To67 = new Migration(66, 67) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String createZoneTab = "CREATE TABLE IF NOT EXISTS `zone_tab` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`icon` TEXT NOT NULL, " +
                    "`summary` TEXT NOT NULL, " +
                    "`url` TEXT NOT NULL, " +
                    "`selected` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`id`))";
            database.execSQL(createZoneTab);
        }
    };

    // Step 67→68 keeps existing post_draft rows. ALTER TABLE ADD COLUMN gives each of them NULL in
    // teamOptionsResponse, which is allowed because that column is nullable TEXT.
    public static final Migration migration67To68 = new Migration(67, 68) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String addATeamOptionsColumn = "ALTER TABLE `post_draft` ADD COLUMN `teamOptionsResponse` TEXT";
            database.execSQL(addATeamOptionsColumn);
        }
    };

    // Step 68→69 likewise keeps rows and adds voteInfo as nullable TEXT, with NULL for every
    // existing draft.
    public static final Migration migration68To69 = new Migration(68, 69) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            String addAVoteInfoColumn = "ALTER TABLE `post_draft` ADD COLUMN `voteInfo` TEXT";
            database.execSQL(addAVoteInfoColumn);
        }
    };

    // Step 69→70 replaces post_draft outright, so every saved post draft is deleted, along with
    // any values written to the columns added in 68 and 69. A file at 67 therefore gains two
    // columns in two steps and then ends at 70 with an empty eight-column table keyed on id. Only
    // title and content must be non-null there.
    public static final Migration migration69To70 = new Migration(69, 70) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Dropping before the create matters here too. CREATE TABLE IF NOT EXISTS would
            // otherwise keep the old post_draft definition.
            database.execSQL("DROP TABLE `post_draft`");
            String createPostDraft = "CREATE TABLE IF NOT EXISTS `post_draft` (" +
                    "`id` TEXT NOT NULL, " +
                    "`draftId` TEXT, " +
                    "`title` TEXT NOT NULL, " +
                    "`content` TEXT NOT NULL, " +
                    "`media` TEXT, " +
                    "`communityInfoList` TEXT, " +
                    "`teamOptionsResponse` TEXT, " +
                    "`voteInfo` TEXT, " +
                    "PRIMARY KEY(`id`))";
            database.execSQL(createPostDraft);
        }
    };

    // This is the monitor that getInstance synchronizes on; being public and static, other code
    // can also lock on it. Its value is set when the class initializes, before any external call
    // to getInstance.
    public static final Object lock = new Object();
}
