/*
 * Keeps one subscription row per collection uuid in `alert_subscribe_collection`. Both `subscribe`
 * and `unsubscribe` build an entity and pass it to `__insert`, which runs the adapter's INSERT OR
 * REPLACE inside a transaction, so the latest call for a uuid overwrites any conflicting earlier
 * row. `get` runs a one-argument SELECT and maps the first row back to an entity, or returns null
 * when there is none. Every database call first asserts that it is not running inside a suspending
 * transaction.
 */
package app.alert

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Reads and writes rows of the `alert_subscribe_collection` table.
 */
class AlertSubscribeDao(val __db: RoomDatabase) : CollectionDao {
    /**
     * Bind positions 1 to 3 follow the column order in the INSERT text, so a change to one must be
     * matched in the other.
     */
    val __insertAdapterOfAlertSubscribeCollectionEntity: EntityInsertionAdapter<AlertSubscribeCollectionEntity> =
        object : EntityInsertionAdapter<AlertSubscribeCollectionEntity>(__db) {
            public override fun createQuery(): String =
                "INSERT OR REPLACE INTO `alert_subscribe_collection` (`uuid`,`had_subscribed`,`timestamp`) VALUES (?,?,?)"

            public override fun bind(statement: SupportSQLiteStatement, entity: AlertSubscribeCollectionEntity) {
                if (entity.collectionUuid == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, entity.collectionUuid)
                }
                // The Boolean is stored as 1 or 0, and `get` reads any non-zero value back as
                // true.
                val hadSubscribed = if (entity.hadSubscribed) 1L else 0L
                statement.bindLong(2, hadSubscribed)
                statement.bindLong(3, entity.timestamp)
            }
        }

    public override fun subscribe(collectionUuid: String) {
        // Subscribing stores timestamp 0, so only an unsubscribe records a time; unsubscribe at
        // 1700000000000 and then subscribe again leaves the row at 0.
        val __entity = AlertSubscribeCollectionEntity(collectionUuid, true, 0)
        __insert(__entity)
    }

    public override fun unsubscribe(collectionUuid: String) {
        val __entity = AlertSubscribeCollectionEntity(collectionUuid, false, System.currentTimeMillis())
        __insert(__entity)
    }

    /**
     * `endTransaction` commits only if `setTransactionSuccessful` was reached; if `insert` throws,
     * the finally block ends the transaction without it and the write is rolled back.
     */
    fun __insert(entity: AlertSubscribeCollectionEntity) {
        __db.assertNotSuspendingTransaction()
        __db.beginTransaction()
        try {
            __insertAdapterOfAlertSubscribeCollectionEntity.insert(entity)
            __db.setTransactionSuccessful()
        } finally {
            __db.endTransaction()
        }
    }

    public override fun get(itemId: String?): AlertSubscribeCollectionEntity? {
        val sql: String = "SELECT * FROM alert_subscribe_collection WHERE uuid = ?"
        // The statement comes from a pool sized for one argument and goes back to the pool in the
        // finally block.
        val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, 1)
        if (itemId == null) {
            _statement.bindNull(1)
        } else {
            _statement.bindString(1, itemId)
        }
        __db.assertNotSuspendingTransaction()
        val _cursor: Cursor = __db.query(_statement)
        try {
            // Columns are looked up by name, so a missing column throws here instead of returning
            // wrong data.
            val _cursorIndexOfCollectionUuid: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid")
            val _cursorIndexOfHadSubscribed: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "had_subscribed")
            val _cursorIndexOfTimestamp: Int = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp")
            // Only the first matching row is read, and an empty result returns null.
            return if (_cursor.moveToFirst()) {
                val _result: AlertSubscribeCollectionEntity
                val _tmpCollectionUuid: String?
                if (_cursor.isNull(_cursorIndexOfCollectionUuid)) {
                    _tmpCollectionUuid = null
                } else {
                    _tmpCollectionUuid = _cursor.getString(_cursorIndexOfCollectionUuid)
                }
                val _tmpHadSubscribed: Boolean
                val _tmp: Int = _cursor.getInt(_cursorIndexOfHadSubscribed)
                _tmpHadSubscribed = _tmp != 0
                val _tmpTimestamp: Long
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp)
                // A row whose uuid column is null makes the `!!` throw a NullPointerException.
                _result =
                    AlertSubscribeCollectionEntity(_tmpCollectionUuid!!, _tmpHadSubscribed, _tmpTimestamp)
                _result
            } else {
                null
            }
        } finally {
            // Closing and releasing in finally runs on both the return path and the exception
            // path.
            _cursor.close()
            _statement.release()
        }
    }

    /**
     * Reports that this DAO needs no type converters.
     */
    public companion object {
        @JvmStatic
        public fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
