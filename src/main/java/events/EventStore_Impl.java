/*
 * Implements the EventStore DAO over the event table. insertEvents, clearEvent and purgeBefore
 * each run in their own transaction. query and getEventCount read through a pooled RoomSQLiteQuery
 * and release it, along with the cursor, on every path. With query returning the oldest rows
 * first, calling purgeBefore with the last returned id deletes that batch and every earlier row.
 * The insert and delete statements are built once in the constructor and reused for the life of
 * the object.
 */
package events;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import executor.events.EventRecord;
import executor.events.EventStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The DAO of the `event` table, kept by hand in the form Room 2.4 generates for
 * {@link EventStore} (the database class beside it, UnicornDatabase_Impl, is kept the same way).
 */
public final class EventStore_Impl extends EventStore {
    private final RoomDatabase __db;

    /**
     * Builds the insert SQL once and binds each EventRecord's fields into it.
     */
    private final EntityInsertionAdapter<EventRecord> __insertionAdapterOfEventRecord;

    private final SharedSQLiteStatement __preparedStmtOfClearEvent;

    private final SharedSQLiteStatement __preparedStmtOfPurgeBefore;

    public EventStore_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventRecord = new EntityInsertionAdapter<EventRecord>(__db) {
            @Override
            public String createQuery() {
                // nullif turns an id of 0 into NULL, so SQLite assigns the next rowid. A record
                // that already has an id keeps it, and if that id exists, ABORT makes the insert
                // throw.
                return "INSERT OR ABORT INTO `event` (`_id`,`data`,`create_time`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EventRecord value) {
                stmt.bindLong(1, value.getId());
                // A null value is bound as SQL NULL, because bindString cannot take null.
                if (value.getValue() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getValue());
                }
                stmt.bindLong(3, value.getTimestampMs());
            }
        };
        // Acquired and released per call, so concurrent calls do not share one bound statement.
        this.__preparedStmtOfClearEvent = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM event";
            }
        };
        this.__preparedStmtOfPurgeBefore = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM event WHERE _id <= ?";
            }
        };
    }

    @Override
    public void insertEvents(final EventRecord... events) {
        // Blocking calls like this must not run inside a coroutine-based transaction, which is
        // what the assertion checks.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All events go in one transaction. If any insert fails, endTransaction runs without
            // success and none of the batch is kept.
            __insertionAdapterOfEventRecord.insert(events);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearEvent() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearEvent.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released only after the transaction ends, so the statement stays owned by this call
            // until then.
            __preparedStmtOfClearEvent.release(_stmt);
        }
    }

    /** Deletes the rows up to and including the row with this id. */
    @Override
    public void purgeBefore(final long id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfPurgeBefore.acquire();
        // Bound before the transaction begins. For example, rows 1 to 5 with id 3 leave only rows
        // 4 and 5.
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfPurgeBefore.release(_stmt);
        }
    }

    /** The oldest rows first, at most limit of them. */
    @Override
    public List<EventRecord> query(final int limit) {
        final String _sql = "SELECT * FROM event ORDER BY _id ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, limit);
        __db.assertNotSuspendingTransaction();
        // Column indexes are looked up by name, so the column order of SELECT * does not matter.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
            final int _cursorIndexOfTimestampMs = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
            final List<EventRecord> _result = new ArrayList<EventRecord>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpValue = _cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue);
                // The constructor's default timestamp is replaced by the stored create_time on the
                // next lines, so records read back keep their queue time.
                final EventRecord _item = new EventRecord(_tmpValue);
                _item.setId(_cursor.getLong(_cursorIndexOfId));
                _item.setTimestampMs(_cursor.getLong(_cursorIndexOfTimestampMs));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getEventCount() {
        final String _sql = "SELECT COUNT(*) FROM event";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // COUNT(*) always returns one row. The 0 fallback covers only an empty cursor.
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are used, since every column is a plain long or string.
        return Collections.emptyList();
    }
}
