/*
 * Builds Room's SQLite open helper for AppDatabase at schema version 70 and hands out its DAOs.
 * createOpenHelper wires a RoomOpenHelper delegate. The delegate creates the five tables and
 * room_master_table on first open, drops them all when a destructive rebuild is needed, and
 * records the open database and starts invalidation tracking in onOpen. TABLES is the one list
 * that drop, validation, invalidation tracking and clearAllTables all walk, so each of those
 * depends on it matching createAllTables. Each DAO getter builds its implementation lazily under a
 * lock on this database.
 */
package com.netease.uu.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.dao.CommentDao;
import app.database.dao.CommentDraftDao;
import app.database.dao.CommunityHeaderTopicDao;
import app.database.dao.CommunityHeaderTopicDaoImpl;
import app.database.dao.NoticeDao;
import app.database.dao.NoticeDaoImpl;
import app.database.dao.PostDraftDao;
import app.database.dao.PostDraftDaoImpl;
import app.database.dao.ZoneTabDao;
import app.database.dao.ZoneTabDaoImpl;

/**
 * The implementation Room's builder loads for AppDatabase (what its annotation processor would
 * generate): the schema of the five entities at version 70, and the DAO implementations of
 * app.database.dao, each made once.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written into room_master_table on create and given to RoomOpenHelper as both current and
     * legacy hash; on later opens it is compared with the hash stored in the file.
     */
    private static final String IDENTITY_HASH = "6f1d2c0e9b7a4c3d8e5f1a2b3c4d5e6f";
    /**
     * The order here is the order in which tables are dropped, validated and cleared; every name
     * must match a table made in createAllTables.
     */
    private static final String[] TABLES = {
            "comment_draft", "notice", "post_draft", "community_header_topic", "zone_tab"};

    /**
     * volatile so a DAO assigned inside the synchronized block is seen fully built by threads that
     * read the field without taking the lock.
     */
    private volatile CommunityHeaderTopicDao communityHeaderTopicDao;
    private volatile CommentDraftDao commentDraftDao;
    private volatile NoticeDao noticeDao;
    private volatile PostDraftDao postDraftDao;
    private volatile ZoneTabDao zoneTabDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // RoomOpenHelper compares 70 with the file's stored version to choose between creating,
        // migrating or rebuilding the schema.
        RoomOpenHelper callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(70) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `comment_draft` (`id` TEXT NOT NULL, `content` TEXT, `images` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `notice` (`id` TEXT NOT NULL, `title` TEXT, `summary` TEXT, `url` TEXT, `time` INTEGER NOT NULL, `readed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `post_draft` (`id` TEXT NOT NULL, `draftId` TEXT, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `media` TEXT, `communityInfoList` TEXT, `teamOptionsResponse` TEXT, `voteInfo` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `community_header_topic` (`id` TEXT NOT NULL, `communityId` TEXT NOT NULL, `global` INTEGER NOT NULL, `displayCnt` INTEGER NOT NULL, `clickCnt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `zone_tab` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `type` TEXT NOT NULL, `icon` TEXT NOT NULL, `summary` TEXT NOT NULL, `url` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Room's bookkeeping row, always id 42; INSERT OR REPLACE keeps a single row even
                // if creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF EXISTS lets the drop succeed on a file where some of these tables were never
                // created.
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks stays null when the builder was given no callbacks, so each loop is
                // guarded.
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker starts, since the tracker
                // reaches the database through it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (RoomDatabase.Callback cb : mCallbacks) {
                        cb.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                // Only the presence of each name in sqlite_master is checked, in array order; with
                // post_draft and zone_tab both absent, the result reads "post_draft is missing".
                for (String table : TABLES) {
                    android.database.Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = ?", new Object[]{table});
                    try {
                        if (!cursor.moveToFirst()) {
                            return new RoomOpenHelper.ValidationResult(false, table + " is missing");
                        }
                    } finally {
                        cursor.close();
                    }
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name and factory both come from the builder's configuration; with a null name,
        // SupportSQLiteOpenHelper opens an in-memory database.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views, so both maps are empty; observers are notified
        // about changes to the TABLES names.
        return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, because
        // deleting every row and vacuuming can take long.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All deletes share one transaction, so a failure part-way rolls back and leaves every
            // table as it was.
            beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
            // A full WAL checkpoint moves the deletions into the main file before VACUUM. VACUUM
            // runs only outside a transaction, because SQLite rejects it inside one.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Each DAO maps to an empty list: none needs a type converter supplied through the
        // builder.
        HashMap<Class<?>, List<Class<?>>> result = new HashMap<>();
        result.put(CommunityHeaderTopicDao.class, Collections.emptyList());
        result.put(CommentDraftDao.class, Collections.emptyList());
        result.put(NoticeDao.class, Collections.emptyList());
        result.put(PostDraftDao.class, Collections.emptyList());
        result.put(ZoneTabDao.class, Collections.emptyList());
        return result;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so version changes depend only
        // on what the builder supplies.
        return new HashSet<>();
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        return new ArrayList<>();
    }

    @Override
    public CommunityHeaderTopicDao getCommunityHeaderTopicDao() {
        // The unlocked check skips synchronization once the DAO exists. The second check inside
        // the lock keeps two threads that both saw null from building two instances.
        if (communityHeaderTopicDao == null) {
            synchronized (this) {
                if (communityHeaderTopicDao == null) {
                    communityHeaderTopicDao = new CommunityHeaderTopicDaoImpl(this);
                }
            }
        }
        return communityHeaderTopicDao;
    }

    @Override
    public CommentDraftDao getCommentDraftDao() {
        if (commentDraftDao == null) {
            synchronized (this) {
                if (commentDraftDao == null) {
                    commentDraftDao = new CommentDao(this);
                }
            }
        }
        return commentDraftDao;
    }

    @Override
    public NoticeDao getNoticeDao() {
        if (noticeDao == null) {
            synchronized (this) {
                if (noticeDao == null) {
                    noticeDao = new NoticeDaoImpl(this);
                }
            }
        }
        return noticeDao;
    }

    @Override
    public PostDraftDao getPostDraftDao() {
        if (postDraftDao == null) {
            synchronized (this) {
                if (postDraftDao == null) {
                    postDraftDao = new PostDraftDaoImpl(this);
                }
            }
        }
        return postDraftDao;
    }

    @Override
    public ZoneTabDao getZoneTabDao() {
        // Same lazy construction as the other getters; the DAO lives as long as this database
        // object.
        if (zoneTabDao == null) {
            synchronized (this) {
                if (zoneTabDao == null) {
                    zoneTabDao = new ZoneTabDaoImpl(this);
                }
            }
        }
        return zoneTabDao;
    }
}
