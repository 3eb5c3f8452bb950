/*
 * Keeps a small SQLite store named uu that records which games have already shown the add-shortcut
 * prompt and when each game was last played, plus a search-history table that is only created
 * here. A single lazily built instance holds a writable database opened through DatabaseHelper,
 * whose create and upgrade steps set up the three tables. Every read and write locks on
 * UUDatabase.class, the monitor getInstance also uses while building the instance, so calls run
 * one at a time. Failures are printed, reported through SentryUtilsKt.uploadCatchedException and
 * then swallowed, and reads return a fallback value.
 */
package com.netease.uu.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.NonNull;

import com.netease.ps.framework.database.Column;
import com.netease.ps.framework.database.SQLiteTable;
import com.netease.uu.utils.ContextUtilsKt;
import com.netease.uu.utils.SentryUtilsKt;

public class UUDatabase {

    /**
     * When this value is raised, SQLiteOpenHelper calls onUpgrade with the stored version on the
     * next open, so each increase needs a matching branch there. A database already at this
     * version runs neither onCreate nor onUpgrade.
     */
    private static final int DB_VERSION = 8;
    private static final String DB_NAME = "uu";

    private final SQLiteDatabase mDatabase;
    /**
     * Volatile so the unlocked first check in getInstance cannot see a reference to a partly built
     * object.
     */
    private static volatile UUDatabase sInstance;

    private static final String TABLE_PACKAGE_SEARCH_HISTORY_NAME = "package_search_history";
    private static final SQLiteTable TABLE_PACKAGE_SEARCH_HISTORY = new SQLiteTable(TABLE_PACKAGE_SEARCH_HISTORY_NAME)
            .addColumn("package_search_text", Column.DataType.TEXT);

    private static final String TABLE_DESKTOP_SHORTCUT_NAME = "desktop_shortcut";
    private static final SQLiteTable TABLE_DESKTOP_SHORTCUT = new SQLiteTable(TABLE_DESKTOP_SHORTCUT_NAME)
            .addColumn("local_id", Column.Constraint.PRIMARY_KEY, Column.DataType.TEXT);

    private static final String TABLE_PLAYED_GAME_NAME = "played_game";
    private static final SQLiteTable TABLE_PLAYED_GAME = new SQLiteTable(TABLE_PLAYED_GAME_NAME)
            .addColumn("local_id", Column.Constraint.PRIMARY_KEY, Column.DataType.TEXT)
            .addColumn("game_time", Column.DataType.INTEGER);

    /**
     * The first call opens the database on the calling thread, which may run onCreate or
     * onUpgrade. Once the instance is set, later calls skip the lock.
     */
    public static UUDatabase getInstance() {
        if (sInstance == null) {
            synchronized (UUDatabase.class) {
                if (sInstance == null) {
                    sInstance = new UUDatabase();
                }
            }
        }
        return sInstance;
    }

    public static class DatabaseHelper extends SQLiteOpenHelper {

        public DatabaseHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            TABLE_DESKTOP_SHORTCUT.create(db);
            TABLE_PLAYED_GAME.create(db);
            TABLE_PACKAGE_SEARCH_HISTORY.create(db);
        }

        /**
         * Each branch moves from the stored version straight to DB_VERSION in a single call.
         * Versions 1 to 6 create all three tables. Version 7 drops and recreates the shortcut and
         * played-game tables, which loses their rows, and only creates the search-history table.
         */
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            if (oldVersion == 1) {
                onCreate(db);
            } else if (oldVersion == 2) {
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            } else if (oldVersion == 3) {
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            } else if (oldVersion == 4) {
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            } else if (oldVersion == 5) {
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            } else if (oldVersion == 6) {
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            } else if (oldVersion == 7) {
                TABLE_DESKTOP_SHORTCUT.drop(db);
                TABLE_DESKTOP_SHORTCUT.create(db);
                TABLE_PLAYED_GAME.drop(db);
                TABLE_PLAYED_GAME.create(db);
                TABLE_PACKAGE_SEARCH_HISTORY.create(db);
            }
        }
    }

    private UUDatabase() {
        // getWritableDatabase is the call where DatabaseHelper's onCreate or onUpgrade runs, using
        // the context from ContextUtilsKt.getContext().
        mDatabase = new DatabaseHelper(ContextUtilsKt.getContext()).getWritableDatabase();
    }

    /**
     * Records that the shortcut prompt was shown for localId. local_id is the primary key, and
     * SQLiteDatabase.insert signals a conflict by returning -1 instead of throwing. A repeated
     * call therefore leaves the single existing row in place and still commits.
     */
    public void displayAddShortcut(@NonNull String localId) {
        synchronized (UUDatabase.class) {
            mDatabase.beginTransaction();
            try {
                ContentValues cv = new ContentValues();
                cv.put("local_id", localId);
                mDatabase.insert(TABLE_DESKTOP_SHORTCUT_NAME, null, cv);
                mDatabase.setTransactionSuccessful();
                mDatabase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                // Checked because the failure may have happened after endTransaction already ran,
                // and ending a transaction that is not open would throw inside the catch.
                if (mDatabase.inTransaction()) {
                    mDatabase.endTransaction();
                }
            }
        }
    }

    /**
     * Returns the millisecond timestamp last stored by saveLastPlayTime for localId, or -1 when
     * there is no row or the query fails.
     */
    public long getLastPlayTime(String localId) {
        synchronized (UUDatabase.class) {
            long gameTime = -1;
            Cursor c = null;
            try {
                c = mDatabase.query(TABLE_PLAYED_GAME_NAME, null, "local_id=?",
                        new String[]{localId}, null, null, null);
                if (c.moveToNext()) {
                    // getColumnIndex returns -1 for a missing column, which makes getLong throw.
                    // The exception lands in the catch and the -1 default is returned.
                    gameTime = c.getLong(c.getColumnIndex("game_time"));
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                if (c != null) {
                    c.close();
                }
            }

            return gameTime;
        }
    }

    /**
     * Sorts by game_time descending and takes one row, so the result is the game saved most
     * recently by saveLastPlayTime. An empty table or a failure gives an empty string.
     */
    @NonNull
    public String getLastPlayedGameId() {
        synchronized (UUDatabase.class) {
            Cursor c = null;
            String localId = "";
            try {
                c = mDatabase.query(TABLE_PLAYED_GAME_NAME, new String[]{"local_id"}, null,
                        null, null, null, "game_time desc", "1");
                if (c.moveToNext()) {
                    localId = c.getString(c.getColumnIndex("local_id"));
                }
                c.close();
            } catch (Exception e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                if (c != null) {
                    c.close();
                }
            }

            return localId;
        }
    }

    /**
     * True only when a shortcut row exists for localId. A query failure also returns false, so a
     * caller would treat the prompt as not yet shown.
     */
    public boolean haveDisplayAddShortcut(@NonNull String localId) {
        synchronized (UUDatabase.class) {
            try {
                Cursor c = mDatabase.query(TABLE_DESKTOP_SHORTCUT_NAME,
                        null, "local_id=?", new String[]{localId}, null, null, null);
                if (c.getCount() > 0) {
                    c.close();
                    return true;
                } else {
                    c.close();
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                return false;
            }
        }
    }

    /**
     * Stamps localId with the current time in milliseconds.
     */
    public void saveLastPlayTime(@NonNull String localId) {
        synchronized (UUDatabase.class) {
            mDatabase.beginTransaction();
            try {
                // The old row is deleted first because local_id is the primary key: a plain insert
                // would fail with -1 and keep the old time. Both steps run in one transaction, so
                // the row is replaced as a single change.
                mDatabase.delete(TABLE_PLAYED_GAME_NAME, "local_id=?", new String[]{localId});

                ContentValues cv = new ContentValues();
                cv.put("local_id", localId);
                cv.put("game_time", System.currentTimeMillis());
                mDatabase.insert(TABLE_PLAYED_GAME_NAME, null, cv);

                mDatabase.setTransactionSuccessful();
                mDatabase.endTransaction();
            } catch (Exception e) {
                e.printStackTrace();
                SentryUtilsKt.uploadCatchedException(e);
                if (mDatabase.inTransaction()) {
                    mDatabase.endTransaction();
                }
            }
        }
    }

}
