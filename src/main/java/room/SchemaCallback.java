/*
 * Lets an upgrade rebuild the schema: it first records this callback's version in a one-row master
 * table, then asks a Delegate to create the tables.
 */
package room;

import database.OpenHelperFactory;

import sqlite.DatabaseWrapper;

/**
 * A callback that builds a database from its schema.
 */
public class SchemaCallback extends OpenHelperFactory.Callback {

    /**
     * Makes the schema's tables.
     */
    public interface Delegate {
        void createTables(DatabaseWrapper db);
    }

    public final Delegate delegate;

    public SchemaCallback(int version, Delegate delegate) {
        super(version);
        this.delegate = delegate;
    }

    /**
     * Records the schema version in a master table, before the tables are made.
     */
    public void initialize(DatabaseWrapper db) {
        // IF NOT EXISTS lets this run on every upgrade without failing when the table is already
        // there.
        db.delegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY, version INTEGER)");
        // A fixed primary key with INSERT OR REPLACE keeps a single row that is overwritten each
        // time; the stored value is the constructor's version, not the newVersion argument.
        db.delegate.execSQL("INSERT OR REPLACE INTO room_master_table VALUES (42, ?)", new Object[]{version});
    }

    /**
     * The tables are made only where missing, so a migration adds the ones the old schema lacked.
     */
    @Override
    public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
        // Recording the version comes first, and creating the tables second; a table that already
        // exists is left as it is, columns included.
        initialize(db);
        delegate.createTables(db);
    }
}
