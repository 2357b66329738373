/*
 * Exercises FrameworkSQLiteOpenHelperFactory and FrameworkSQLiteProgram against Robolectric's
 * SQLite. open builds a factory for work.db whose SchemaCallback records into the shared events
 * list the wrapper handed to WorkDatabase_Impl's callbacks, each upgrade with its two versions,
 * and each open; tests compare that list to the order they expect. The file outlives a closed
 * factory within a test, so a test can open at version 1, close, and reopen at version 2 to
 * trigger a migration.
 */
package sqlite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.work.impl.WorkDatabase_Impl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import room.SchemaCallback;
import schema.SchemaDelegate;

@RunWith(RobolectricTestRunner.class)
public class FrameworkSQLiteTest {
    /**
     * Filled in call order by the work callbacks and the overridden onUpgrade and onOpen; tests
     * clear it between steps so each step is checked alone.
     */
    final List<Object> events = new ArrayList<>();

    FrameworkSQLiteOpenHelperFactory open(int version) {
        WorkDatabase_Impl work = new WorkDatabase_Impl();
        work.callbacks.add(db -> events.add(db));
        SchemaCallback callback = new SchemaCallback(version, new SchemaDelegate(work)) {
            @Override
            public void onUpgrade(DatabaseWrapper db, int oldVersion, int newVersion) {
                // Calls super first so the inherited upgrade runs before the event is recorded.
                super.onUpgrade(db, oldVersion, newVersion);
                events.add("upgrade " + oldVersion + " to " + newVersion);
            }

            @Override
            public void onOpen(DatabaseWrapper db) {
                events.add("open");
            }
        };
        return new FrameworkSQLiteOpenHelperFactory(RuntimeEnvironment.getApplication(), "work.db", callback);
    }

    void openAndClose(int version) {
        FrameworkSQLiteOpenHelperFactory factory = open(version);
        factory.getWritableDatabase();
        // Closing through openHelper lets the next factory for the same file reopen it and compare
        // the stored version with the requested one.
        factory.openHelper.close();
    }

    static String tables(DatabaseWrapper db) {
        // group_concat over a name-sorted subquery gives one comma-separated string, such as
        // WorkSpec,WorkTag,android_metadata,room_master_table; try-with-resources closes the
        // cursor.
        try (Cursor c = db.delegate.rawQuery("SELECT group_concat(name) FROM (SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name)", null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void newDatabaseIsInitializedGivenTablesAndToldToCallbacks() {
        DatabaseWrapper db = (DatabaseWrapper) open(1).getWritableDatabase();
        assertTrue(db.delegate.isOpen());
        // android_metadata comes from Android's SQLite itself, so the other three names are the
        // tables the schema created.
        assertEquals("WorkSpec,WorkTag,android_metadata,room_master_table", tables(db));
        // The wrapper reaches the work callbacks before onOpen, and a fresh database records no
        // upgrade.
        assertEquals(List.of(db, "open"), events);
    }

    @Test
    public void versionChangeMigratesAndReopensWithoutOpenDuringMigration() {
        openAndClose(1);
        events.clear();
        openAndClose(2);
        // Reopening at a higher version records the upgrade from 1 to 2 and only then the open,
        // with no open in between.
        assertEquals(List.of("upgrade 1 to 2", "open"), events);
        events.clear();
        DatabaseWrapper db = (DatabaseWrapper) open(1).getWritableDatabase();
        // A lower version also goes through onUpgrade, here 2 to 1, and the stored version then
        // becomes 1.
        assertEquals(List.of("upgrade 2 to 1", "open"), events);
        assertEquals(1, db.delegate.getVersion());
    }

    @Test
    public void wrapperIsKeptUntilClose() {
        FrameworkSQLiteOpenHelperFactory factory = open(1);
        DatabaseWrapper db = (DatabaseWrapper) factory.getWritableDatabase();
        // The factory hands out the same wrapper until its helper is closed; closing clears
        // dbRef[0], and the next call wraps a new database.
        assertSame(db, factory.getWritableDatabase());
        factory.openHelper.close();
        assertNull(factory.openHelper.dbRef[0]);
        assertNotSame(db, factory.getWritableDatabase());
    }

    @Test
    public void programBindsEachTypeAndRowReadsBack() {
        // create(null) makes an in-memory database, so the test needs no file.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        // The columns have no declared types, so each keeps the storage class of the value bound
        // to it.
        db.execSQL("CREATE TABLE t (n, l, d, s, b)");
        SQLiteStatement insert = db.compileStatement("INSERT INTO t VALUES (?, ?, ?, ?, ?)");
        FrameworkSQLiteProgram program = new FrameworkSQLiteProgram(insert);
        // Indexes start at 1, as in SQLite, so parameter 1 fills column n, 2 fills l, and so on.
        program.bindNull(1);
        program.bindLong(2, 7);
        program.bindDouble(3, 1.5);
        program.bindString(4, "s");
        program.bindBlob(5, new byte[] {1, 2});
        insert.executeInsert();
        // The program is closed only after the insert has run.
        program.close();
        try (Cursor c = db.rawQuery("SELECT * FROM t", null)) {
            c.moveToFirst();
            assertTrue(c.isNull(0));
            assertEquals(7, c.getLong(1));
            assertEquals(1.5, c.getDouble(2), 0);
            assertEquals("s", c.getString(3));
            assertArrayEquals(new byte[] {1, 2}, c.getBlob(4));
        }
    }
}
