/*
 * Room database implementation backing one table, alert_subscribe_collection, keyed by a text uuid
 * with integer had_subscribed and timestamp columns. createOpenHelper builds a RoomOpenHelper
 * whose delegate creates, drops and validates that table and relays create, open and
 * destructive-migration events to the registered callbacks. On open, the delegate also records the
 * database handle and starts invalidation tracking. collectionDao hands out one lazily built
 * AlertSubscribeDao per database instance. clearAllTables empties the table off the main thread,
 * then checkpoints and vacuums.
 */
package app.lanravel.fumos.database;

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

import app.alert.AlertSubscribeDao;
import app.alert.CollectionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CollectionDataBase_Impl extends CollectionDataBase {
    public static final int version = 0;

    /**
     * Volatile so that the unlocked read in collectionDao sees a fully constructed DAO that
     * another thread published.
     */
    public volatile AlertSubscribeDao alertSubscribeDao;

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed to the delegate is the schema version that Room compares with the version
        // stored in the database file to decide whether to create, migrate or simply open it.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) { // from class: app.lanravel.fumos.database.CollectionDataBase_Impl.1

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                SupportSQLiteDatabase database = db;
                // The column types and constraints here must match the expected TableInfo built in
                // onValidateSchema, or validation fails.
                database.execSQL("CREATE TABLE IF NOT EXISTS `alert_subscribe_collection` (`uuid` TEXT NOT NULL, `had_subscribed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                database.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 stores the identity hash, which must equal the first hash passed to
                // RoomOpenHelper below. On open, Room compares the two to detect a schema that
                // changed without a version bump.
                database.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd77aa92dc233074e67163e52a0e0bfe')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the entity table is dropped. The callbacks are then told about the
                // destructive migration with the same database handle.
                db.execSQL("DROP TABLE IF EXISTS `alert_subscribe_collection`");
                if (CollectionDataBase_Impl.this.mCallbacks != null) {
                    int size = CollectionDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                if (CollectionDataBase_Impl.this.mCallbacks != null) {
                    int size = CollectionDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // The handle is stored and the invalidation tracker initialised before any
                // callback's onOpen runs, so both are in place by then.
                CollectionDataBase_Impl.this.mDatabase = db;
                CollectionDataBase_Impl.this.internalInitInvalidationTracker(db);
                if (CollectionDataBase_Impl.this.mCallbacks != null) {
                    int size = CollectionDataBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Room's helper removes FTS sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The column arguments are name, type, not-null flag, primary-key position,
                // default value and created-from source. uuid is primary-key column 1 and the
                // others are 0, and the empty sets mean no foreign keys or indices are expected.
                HashMap hashMap = new HashMap(3);
                hashMap.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 1, null, 1));
                hashMap.put("had_subscribed", new TableInfo.Column("had_subscribed", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                TableInfo expectedInfo = new TableInfo("alert_subscribe_collection", hashMap, new HashSet(0), new HashSet(0));
                // The live table is read back from the database and compared with the expected
                // definition. On a mismatch, the result carries a message listing the expected and
                // found definitions.
                TableInfo existingInfo = TableInfo.read(db, "alert_subscribe_collection");
                if (expectedInfo.equals(existingInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "alert_subscribe_collection(app.lanravel.fumos.database.AlertSubscribeCollectionEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
        }, "fd77aa92dc233074e67163e52a0e0bfe", "bdbecea756ecd838d4db8451856c18d7");
        // The RoomOpenHelper is registered as the open-helper callback, so the factory-built
        // helper drives the delegate above on create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(config.context);
        builder.name(config.name);
        builder.callback(openHelper);
        return config.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Rejects main-thread calls unless the database allows them, because the delete,
        // checkpoint and vacuum all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs inside Room's transaction and is rolled back if it throws before
            // setTransactionSuccessful.
            super.beginTransaction();
            db.execSQL("DELETE FROM `alert_subscribe_collection`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, after endTransaction. The full WAL checkpoint writes committed
            // pages into the main file. VACUUM is skipped while an outer transaction is still
            // open, because SQLite rejects VACUUM inside a transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        // Only alert_subscribe_collection is observed. The two empty maps mean there are no shadow
        // tables or view-to-table mappings.
        return new InvalidationTracker(this, hashMap, hashMap2, "alert_subscribe_collection");
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        // Declares the type converters CollectionDao needs, as reported by
        // AlertSubscribeDao.getRequiredConverters().
        hashMap.put(CollectionDao.class, AlertSubscribeDao.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final CollectionDao collectionDao() {
        AlertSubscribeDao alertSubscribeDao2;
        // Fast path without locking once the DAO exists.
        if (alertSubscribeDao != null) {
            return alertSubscribeDao;
        }
        synchronized (this) {
            // Rechecked under the lock, so two threads racing past the first check still create
            // only one DAO.
            if (alertSubscribeDao == null) {
                alertSubscribeDao = new AlertSubscribeDao(this);
            }
            alertSubscribeDao2 = alertSubscribeDao;
        }
        return alertSubscribeDao2;
    }
}
