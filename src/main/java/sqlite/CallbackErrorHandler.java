/*
 * Handles framework corruption reports by clearing the first slot of an array shared with whoever
 * built the handler, then running Android's default corruption handling.
 */
package sqlite;

import android.database.DatabaseErrorHandler;
import android.database.DefaultDatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import database.OpenHelperFactory;

/**
 * On corruption, drops the shared wrapper and lets Android delete the database files, so the next
 * open starts a new database. The callback has no corruption step.
 */
public class CallbackErrorHandler implements DatabaseErrorHandler {

    public final DatabaseWrapper[] dbRef;

    public CallbackErrorHandler(OpenHelperFactory.Callback callback, DatabaseWrapper[] dbRef) {
        this.dbRef = dbRef;
    }

    @Override
    public void onCorruption(SQLiteDatabase db) {
        // Cleared first, so any holder of the same array sees no wrapper by the time the database
        // files are handled.
        dbRef[0] = null;
        new DefaultDatabaseErrorHandler().onCorruption(db);
    }
}
