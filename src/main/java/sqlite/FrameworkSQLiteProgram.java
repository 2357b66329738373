/*
 * Forwards each BindableProgram call unchanged to the wrapped SQLiteProgram, so statement and
 * query code can bind arguments without depending on the framework class. Indexes follow SQLite's
 * 1-based parameter numbering.
 */
package sqlite;

import android.database.sqlite.SQLiteProgram;

import database.BindableProgram;

public class FrameworkSQLiteProgram implements BindableProgram {

    public final SQLiteProgram program;

    public FrameworkSQLiteProgram(SQLiteProgram program) {
        this.program = program;
    }

    @Override
    public void bindNull(int index) {
        program.bindNull(index);
    }

    @Override
    public void bindLong(int index, long value) {
        program.bindLong(index, value);
    }

    @Override
    public void bindDouble(int index, double value) {
        program.bindDouble(index, value);
    }

    @Override
    public void bindString(int index, String value) {
        // The framework's bindString rejects null with IllegalArgumentException; use bindNull for
        // SQL NULL.
        program.bindString(index, value);
    }

    @Override
    public void bindBlob(int index, byte[] value) {
        // As with strings, a null array is rejected; bind NULL explicitly instead.
        program.bindBlob(index, value);
    }

    @Override
    public void close() {
        program.close();
    }
}
