/*
 * Defines an opener that hands back a writable database, and a versioned callback whose
 * empty-by-default hooks receive the wrapped framework database at each stage of its life.
 */
package database;

import sqlite.DatabaseWrapper;

/**
 * Opens a database and runs its callback's steps as it is created, migrated and opened.
 */
public interface OpenHelperFactory {

    /**
     * Returns the SupportDatabase type, while the callback hooks receive the DatabaseWrapper that
     * implements it.
     */
    SupportDatabase getWritableDatabase();

    /**
     * The steps of a database's life. Each does nothing unless overridden.
     */
    abstract class Callback {
        public final int version;

        public Callback(int version) {
            this.version = version;
        }

        public void onConfigure(DatabaseWrapper db) {
        }

        /**
         * Also runs for a downgrade, with oldVersion greater than newVersion.
         */
        public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        }

        public void onOpen(DatabaseWrapper db) {
        }
    }
}
