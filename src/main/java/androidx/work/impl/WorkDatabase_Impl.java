package androidx.work.impl;

import java.util.List;

import room.DatabaseCallbacks;

/**
 * The work database. a, b and c each give its callbacks list.
 */
public class WorkDatabase_Impl extends DatabaseCallbacks {

    public static List<Callback> a(WorkDatabase_Impl db) {
        return db.callbacks;
    }

    public static List<Callback> b(WorkDatabase_Impl db) {
        return db.callbacks;
    }

    public static List<Callback> c(WorkDatabase_Impl db) {
        return db.callbacks;
    }
}
