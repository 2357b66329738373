/*
 * Supplies the work database's tables: WorkSpec keyed by its id, and WorkTag keyed by the pair of
 * tag and spec id, so one spec can carry many tags but each tag only once.
 */
package schema;

import androidx.work.impl.WorkDatabase_Impl;

import room.SchemaCallback;

import sqlite.DatabaseWrapper;

/**
 * The schema of the work database.
 */
public class SchemaDelegate implements SchemaCallback.Delegate {

    public final WorkDatabase_Impl database;

    public SchemaDelegate(WorkDatabase_Impl database) {
        this.database = database;
    }

    @Override
    public void createTables(DatabaseWrapper db) {
        db.delegate.execSQL("CREATE TABLE IF NOT EXISTS WorkSpec (id TEXT NOT NULL PRIMARY KEY, state INTEGER NOT NULL, worker_class_name TEXT NOT NULL)");
        db.delegate.execSQL("CREATE TABLE IF NOT EXISTS WorkTag (tag TEXT NOT NULL, work_spec_id TEXT NOT NULL, PRIMARY KEY (tag, work_spec_id))");
    }
}
