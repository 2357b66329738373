/*
 * Wraps one framework SQLiteDatabase so it can travel as a SupportDatabase; callers run SQL
 * through delegate directly.
 */
package sqlite;

import android.database.sqlite.SQLiteDatabase;

import database.SupportDatabase;

/**
 * Wraps one open framework database.
 */
public class DatabaseWrapper implements SupportDatabase {

    public final SQLiteDatabase delegate;

    public DatabaseWrapper(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }
}
