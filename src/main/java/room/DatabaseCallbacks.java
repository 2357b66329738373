/*
 * Keeps a public, initially empty list of creation hooks that each take the wrapped database;
 * callers add to the list directly.
 */
package room;

import java.util.ArrayList;
import java.util.List;

import sqlite.DatabaseWrapper;

/**
 * A database that keeps the callbacks told when it is created.
 */
public abstract class DatabaseCallbacks {

    public interface Callback {
        void onCreate(DatabaseWrapper db);
    }

    public final List<Callback> callbacks = new ArrayList<>();
}
