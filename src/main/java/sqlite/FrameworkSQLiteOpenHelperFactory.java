/*
 * Adapts Android's SQLiteOpenHelper to the SupportDatabase interface. Each SQLiteDatabase is
 * wrapped in a DatabaseWrapper cached in a one-slot array shared by the helper and its error
 * handler. Opening goes through getWritableSupportDatabase: the framework runs onConfigure, then
 * onCreate or onUpgrade/onDowngrade, then onOpen. The migrated flag records whether a version
 * change happened; if it did, the database is closed and reopened so the caller gets a connection
 * configured after migration.
 */
package sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import room.SchemaCallback;

import schema.SchemaDelegate;

import database.OpenHelperFactory;
import database.SupportDatabase;

public class FrameworkSQLiteOpenHelperFactory implements OpenHelperFactory {

    public final OpenHelper openHelper;

    public FrameworkSQLiteOpenHelperFactory(
            Context context, String name, final Callback callback) {
        // One-slot array, so the helper and CallbackErrorHandler see the same cached wrapper, and
        // close can clear it for both.
        final DatabaseWrapper[] dbRef = new DatabaseWrapper[1];
        openHelper = new OpenHelper(context, name, dbRef, callback);
    }

    public SupportDatabase getWritableDatabase() {
        return openHelper.getWritableSupportDatabase();
    }

    public static class OpenHelper extends SQLiteOpenHelper {
        /**
         * Set by onUpgrade or onDowngrade during the current open and reset at the start of each
         * getWritableSupportDatabase.
         */
        public boolean migrated;
        public final DatabaseWrapper[] dbRef;
        public final Callback callback;

        public OpenHelper(Context context, String name, final DatabaseWrapper[] dbRef,
                   final Callback callback) {
            // There is no CursorFactory. The version comes from the callback, so a file at another
            // version triggers an upgrade or downgrade during open.
            super(context, name, null, callback.version,
                    new CallbackErrorHandler(callback, dbRef));
            this.callback = callback;
            this.dbRef = dbRef;
        }

        public synchronized SupportDatabase getWritableSupportDatabase() {
            // Reset before opening, so the flag reflects only this open.
            migrated = false;
            SQLiteDatabase db = super.getWritableDatabase();
            // The retry normally finds the version already updated, so migrated stays false and
            // the recursion ends after one reopen.
            if (migrated) {
                // there might be a connection w/ different config, close them.
                close();
                // open again to get a database configured after the migration.
                return getWritableSupportDatabase();
            } else {
                return getWrapper(db);
            }
        }

        public DatabaseWrapper getWrapper(SQLiteDatabase sqLiteDatabase) {
            return getOrCreateWrapper(dbRef, sqLiteDatabase);
        }

        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            DatabaseWrapper wrapper = getWrapper(sqLiteDatabase);
            // Assumes callback is a SchemaCallback whose delegate is a SchemaDelegate; any other
            // type throws ClassCastException. The order is: initialize, create tables, then each
            // registered callback's onCreate in list order.
            SchemaCallback schemaCallback = (SchemaCallback) callback;
            schemaCallback.initialize(wrapper);
            schemaCallback.delegate.createTables(wrapper);
            SchemaDelegate schemaDelegate = (SchemaDelegate) schemaCallback.delegate;
            if (schemaDelegate.database.callbacks != null) {
                int size = schemaDelegate.database.callbacks.size();
                for (int i = 0; i < size; i++) {
                    schemaDelegate.database.callbacks.get(i).onCreate(wrapper);
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion,
                              int newVersion) {
            migrated = true;
            callback.onUpgrade(getWrapper(sqLiteDatabase), oldVersion, newVersion);
        }

        @Override
        public void onConfigure(SQLiteDatabase db) {
            callback.onConfigure(getWrapper(db));
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int
                newVersion) {
            migrated = true;
            // Downgrades reuse the same onUpgrade callback, with oldVersion greater than
            // newVersion.
            callback.onUpgrade(getWrapper(db), oldVersion, newVersion);
        }

        @Override
        public void onOpen(SQLiteDatabase db) {
            // Skipped after a migration, so the callback's onOpen runs only once, on the reopened
            // connection.
            if (!migrated) {
                // if we've migrated, we'll re-open the db so we should not call the callback.
                callback.onOpen(getWrapper(db));
            }
        }

        @Override
        public synchronized void close() {
            super.close();
            // Drops the cached wrapper, so the next open builds a fresh one for the new
            // connection.
            dbRef[0] = null;
        }

        public static DatabaseWrapper getOrCreateWrapper(DatabaseWrapper[] dbRef, SQLiteDatabase sqLiteDatabase) {
            DatabaseWrapper wrapper = dbRef[0];
            // Reuses the cache only while it wraps this exact SQLiteDatabase instance (identity
            // comparison); a new connection, such as after a reopen, replaces it.
            if (wrapper == null || wrapper.delegate != sqLiteDatabase) {
                dbRef[0] = new DatabaseWrapper(sqLiteDatabase);
            }
            return dbRef[0];
        }
    }
}
