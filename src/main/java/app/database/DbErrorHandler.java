/*
 * Receives SQLCipher database corruption callbacks and answers each one by throwing a
 * NullPointerException.
 */
package app.database;

import net.sqlcipher.DatabaseErrorHandler;

public final class DbErrorHandler implements DatabaseErrorHandler {
    public final void onCorruption(net.sqlcipher.database.SQLiteDatabase sqLiteDatabase) {
        throw null;
    }
}
