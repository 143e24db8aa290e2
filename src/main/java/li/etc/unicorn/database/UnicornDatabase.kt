/*
 * Keeps one process-wide Room database named "unicorn", built on first request, and wraps a single
 * DAO call so that any exception comes back as -1.
 */
package li.etc.unicorn.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import executor.events.EventStore

abstract class UnicornDatabase : RoomDatabase() {

    abstract val dao: EventStore

    /**
     * Returns whatever dao.purgeAndCount gives, but any Exception it throws is swallowed and
     * becomes -1, so callers see failure only as that value.
     */
    fun countByKey(key: Long): Int = try {
        dao.purgeAndCount(key)
    } catch(e: Exception) {
        -1
    }

    companion object {

        @Volatile
        private var instance: UnicornDatabase? = null

        fun getInstance(context: Context): UnicornDatabase {
            if (instance == null) {
                // This is double-checked locking. The inner null check stops two threads that both
                // passed the outer check from each building a database, and @Volatile makes the
                // stored instance visible to the unlocked outer check.
                synchronized(UnicornDatabase::class.java) {
                    if (instance == null) {
                        val builder = Room
                            .databaseBuilder(
                                context.applicationContext,
                                UnicornDatabase::class.java,
                                "unicorn"
                            )
                        // When a schema version has no migration path, Room drops and recreates
                        // the tables instead of failing, so the stored rows are lost.
                        builder.fallbackToDestructiveMigration()
                        instance = builder.build()
                    }
                }
            }
            return instance!!
        }
    }
}
