package androidx.work.impl;

import room.DatabaseCallbacks;

/**
 * The work database.
 */
public class WorkDatabase_Impl extends DatabaseCallbacks {
}
