package li.etc.unicorn.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import executor.events.EventStore;
import events.EventStore_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UnicornDatabase_Impl extends UnicornDatabase {
    public volatile EventStore_Impl eventDao;

    @Override
    public final o1.e_2 e(DatabaseConfiguration configuration) {
        // Schema version 1 is passed here. The first hash below must equal the identity hash
        // written into room_master_table when the tables are created, and the delegate's
        // validation checks the live `event` table against the expected column set.
        RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void a(o1.d_2 db) {
                p1.a_2 database = (p1.a_2) db;
                // These column definitions must stay in step with the expected columns built
                // during validation. Any change to a name, type, nullability or key makes an
                // existing database fail validation.
                database.r("CREATE TABLE IF NOT EXISTS `event` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT, `create_time` INTEGER NOT NULL)");
                database.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash. INSERT OR REPLACE keeps that row single when
                // creation runs again.
                database.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b9a019df6c350696f8e857841923e9c7')");
            }

            @Override
            public void b(o1.d_2 db) {
                ((p1.a_2) db).r("DROP TABLE IF EXISTS `event`");
                // Registered callbacks are only null-checked here.
                if (UnicornDatabase_Impl.this.g != null) {
                    int size = UnicornDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void c() {
                if (UnicornDatabase_Impl.this.g != null) {
                    int size = UnicornDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void d(o1.d_2 db) {
                // The handle is stored on this instance before l runs with it.
                UnicornDatabase_Impl.this.a_5 = db;
                UnicornDatabase_Impl.this.l(db);
                if (UnicornDatabase_Impl.this.g != null) {
                    int size = UnicornDatabase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        UnicornDatabase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override
            public void e() {
            }

            @Override
            public void f(o1.d_2 db) {
                m1.c_2.a(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult g(o1.d_2 db) {
                // The expected table has exactly three columns. `_id` is primary-key position 1,
                // and the two empty sets mean no foreign keys or indices, so adding either to the
                // table breaks equality.
                HashMap hashMap = new HashMap(3);
                hashMap.put("_id", new m1.d_2.a_2("_id", "INTEGER", true, 1, null, 1));
                hashMap.put("data", new m1.d_2.a_2("data", "TEXT", false, 0, null, 1));
                hashMap.put("create_time", new m1.d_2.a_2("create_time", "INTEGER", true, 0, null, 1));
                m1.d_2 expected = new m1.d_2("event", hashMap, new HashSet(0), new HashSet(0));
                m1.d_2 found = m1.d_2.a(db, "event");
                if (expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "event(li.etc.unicorn.database.EventEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }, "b9a019df6c350696f8e857841923e9c7", "0365117ad6ac2762e86f1a87d7db6b87");
        o1.e_2.b_2.a_2 builder = new o1.e_2.b_2.a_2(configuration.b);
        builder.b = configuration.c;
        builder.c = openHelper;
        return configuration.a.a(builder.a());
    }

    @Override
    public final InvalidationTracker d() {
        // Only the `event` table is observed, with no shadow tables or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "event");
    }

    @Override // li.etc.unicorn.database.UnicornDatabase
    public final EventStore getDao() {
        EventStore eventStore;
        // The lock is skipped once the field is set. Because the field is volatile, other threads
        // see a fully built store, and at most one store is created per database.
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
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // Converters are keyed by the store's class.
        hashMap.put(EventStore.class, EventStore_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override // androidx.room.RoomDatabase
    public final List<l1.b_2> g() {
        return Arrays.asList(new l1.b_2[0]);
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends l1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
}
