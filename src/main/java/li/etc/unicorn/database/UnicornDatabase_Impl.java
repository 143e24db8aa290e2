/*
 * Builds the Room-backed SQLite database that holds a single `event` table and hands out its DAO.
 * createOpenHelper wires a RoomOpenHelper delegate into the configured SQLite open-helper factory,
 * so table creation, destructive drops, schema validation and open-time setup all run through that
 * delegate when the framework opens the file. onOpen stores the live connection and starts
 * invalidation tracking before user callbacks run. getDao lazily builds one EventStore_Impl per
 * database instance, and clearAllTables empties the table, then checkpoints and vacuums the file.
 */
package li.etc.unicorn.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import executor.events.EventStore;
import events.EventStore_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnicornDatabase_Impl extends UnicornDatabase {
    /**
     * Cached DAO; volatile so the unlocked fast-path read in getDao sees an instance fully
     * constructed under the lock.
     */
    public volatile EventStore_Impl eventDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version; the two strings passed after the
        // delegate are the identity hashes RoomOpenHelper checks against the value stored in
        // room_master_table.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // AUTOINCREMENT keeps SQLite from reusing ids of deleted rows; `data` may be null
                // while `create_time` may not.
                database.execSQL("CREATE TABLE IF NOT EXISTS `event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `create_time` INTEGER NOT NULL)");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 records the identity hash, which must equal the first hash passed to
                // RoomOpenHelper below for later opens to pass the identity check.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9a019df6c350696f8e857841923e9c7')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Drops the only table, then lets each registered callback react to the
                // destructive migration in registration order.
                db.execSQL("DROP TABLE IF EXISTS `event`");
                // Registered callbacks are only null-checked here.
                if (UnicornDatabase_Impl.this.mCallbacks != null) {
                    int size = UnicornDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (UnicornDatabase_Impl.this.mCallbacks != null) {
                    int size = UnicornDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection is stored and invalidation tracking initialized before any user
                // onOpen callback runs, so those callbacks see a ready database.
                UnicornDatabase_Impl.this.mDatabase = db;
                UnicornDatabase_Impl.this.internalInitInvalidationTracker(db);
                if (UnicornDatabase_Impl.this.mCallbacks != null) {
                    int size = UnicornDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops Room's FTS content-sync triggers before a migration runs.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Expected shape of `event`: `_id` is the sole primary-key column (position 1) and
                // the other two have position 0, with no foreign keys and no indices;
                // TableInfo.read loads the table as it exists on disk for comparison.
                HashMap hashMap = new HashMap(3);
                hashMap.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("data", new TableInfo.Column("data", "TEXT", false, 0, null, 1));
                hashMap.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
                TableInfo expected = new TableInfo("event", hashMap, new HashSet(0), new HashSet(0));
                TableInfo found = TableInfo.read(db, "event");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The failure message names the entity and prints both table descriptions, so a
                // mismatch shows which columns differ.
                return new RoomOpenHelper.ValidationResult(false, "event(li.etc.unicorn.database.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "b9a019df6c350696f8e857841923e9c7", "0365117ad6ac2762e86f1a87d7db6b87");
        // The RoomOpenHelper is installed as the SQLite callback, so the helper built by the
        // factory routes create, open and upgrade events into the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(openHelper);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Deleting and vacuuming run synchronously, so this is refused on the main thread.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `event`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs in finally, even if the delete fails: a full WAL checkpoint writes pending
            // pages back to the main file, and VACUUM runs only when no outer transaction is still
            // open, since SQLite cannot vacuum inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are mapped, so invalidation is tracked for `event` alone.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "event");
    }

    @Override // li.etc.unicorn.database.UnicornDatabase
    public final EventStore getDao() {
        EventStore eventStore;
        // Double-checked locking: the unlocked read returns the cached DAO cheaply, and the
        // recheck under the lock stops two threads from both constructing one.
        if (this.eventDao != null) {
            return this.eventDao;
        }
        synchronized (this) {
            if (this.eventDao == null) {
                this.eventDao = new EventStore_Impl(this);
            }
            eventStore = this.eventDao;
        }
        return eventStore;
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps the DAO interface to whatever converter classes EventStore_Impl reports needing.
        HashMap hashMap = new HashMap();
        hashMap.put(EventStore.class, EventStore_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No auto-migrations are declared, so this list and the spec set below are both empty.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}
