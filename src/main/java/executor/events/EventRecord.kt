/*
 * Room entity for one queued tracker event in the event table, holding the JSON value, a
 * database-assigned ordering id and a queue time.
 */
package executor.events

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One queued tracker event: a row of the `event` table in the `unicorn` database. [value] is the
 * event's JSON text; [id] is given by the database on insert and orders the rows.
 */
@Entity(tableName = "event")
class EventRecord(@ColumnInfo(name = "data") val value: String?) {
    /**
     * Stays 0 until inserted. The DAO's insert SQL turns 0 into NULL so SQLite assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0

    /** When the event was queued (ms since the epoch). */
    @ColumnInfo(name = "create_time")
    var timestampMs: Long = System.currentTimeMillis()
}
