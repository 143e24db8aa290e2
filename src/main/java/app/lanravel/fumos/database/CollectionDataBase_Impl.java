package app.lanravel.fumos.database;

import android.content.Context;

import androidx.room.i_2;

import app.alert.AlertSubscribeDao;
import app.alert.CollectionDao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generated-style database with one table, alert_subscribe_collection, keyed by uuid. The schema
 * text, the identity hash and the validation step below must all describe the same table.
 */
public final class CollectionDataBase_Impl extends CollectionDataBase {
    public static final int version = 0;

    /**
     * Volatile is needed for the double-checked lazy init in collectionDao(). Without it, another
     * thread could see a reference to a partly constructed DAO.
     */
    public volatile AlertSubscribeDao alertSubscribeDao;

    @Override
    public final List g() {
        return Arrays.asList(new l1.b_2[0]);
    }

    @Override
    public final o1.e_2 e(androidx.room.a_2 config) {
        // The first string passed after this callback must stay identical to the hash inserted
        // into room_master_table in the create step. Change the schema and both places must change
        // together.
        i_2 openHelper = new i_2(config, new i_2.a_2(1) { // from class: app.lanravel.fumos.database.CollectionDataBase_Impl.1

            @Override // androidx.room.i_2.a_2
            public final void a(o1.d_2 db) {
                p1.a_2 database = (p1.a_2) db;
                // uuid is the primary key, so a second row with the same uuid is rejected by a
                // plain insert. The column types and NOT NULL flags must match the expected info
                // built in the validation step.
                database.r("CREATE TABLE IF NOT EXISTS `alert_subscribe_collection` (`uuid` TEXT NOT NULL, `had_subscribed` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                database.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the primary key keeps exactly one master row even if this
                // runs again.
                database.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd77aa92dc233074e67163e52a0e0bfe')");
            }

            @Override // androidx.room.i_2.a_2
            public final void b(o1.d_2 db) {
                ((p1.a_2) db).r("DROP TABLE IF EXISTS `alert_subscribe_collection`");
                // g may be null, so it is checked before iterating. getClass() on each entry
                // throws if the list holds a null element.
                if (CollectionDataBase_Impl.this.g != null) {
                    int size = CollectionDataBase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.i_2.a_2
            public final void c() {
                if (CollectionDataBase_Impl.this.g != null) {
                    int size = CollectionDataBase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.i_2.a_2
            public final void d(o1.d_2 db) {
                // The handle is stored before l(db) runs and before the entries in g are touched.
                CollectionDataBase_Impl.this.a_5 = db;
                CollectionDataBase_Impl.this.l(db);
                if (CollectionDataBase_Impl.this.g != null) {
                    int size = CollectionDataBase_Impl.this.g.size();
                    for (int i = 0; i < size; i++) {
                        CollectionDataBase_Impl.this.g.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.i_2.a_2
            public final void f(o1.d_2 db) {
                m1.c_2.a(db);
            }

            @Override // androidx.room.i_2.a_2
            public final void e() {
            }

            @Override // androidx.room.i_2.a_2
            public final i_2.b_2 g(o1.d_2 db) {
                // Expected shape of the table: three non-null columns, no foreign keys and no
                // indices. Only uuid gets 1 in the fourth argument, which lines up with its
                // PRIMARY KEY in the CREATE statement.
                HashMap hashMap = new HashMap(3);
                hashMap.put("uuid", new m1.d_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap.put("had_subscribed", new m1.d_2.a_2("had_subscribed", "INTEGER", true, 0, null, 1));
                hashMap.put("timestamp", new m1.d_2.a_2("timestamp", "INTEGER", true, 0, null, 1));
                m1.d_2 expectedInfo = new m1.d_2("alert_subscribe_collection", hashMap, new HashSet(0), new HashSet(0));
                m1.d_2 existingInfo = m1.d_2.a(db, "alert_subscribe_collection");
                // Any difference in columns, types, nullability or key order fails validation, and
                // the failure message shows both the expected and the found description.
                if (expectedInfo.equals(existingInfo)) {
                    return new i_2.b_2(true, null);
                }
                return new i_2.b_2(false, "alert_subscribe_collection(app.lanravel.fumos.database.AlertSubscribeCollectionEntity).\n Expected:\n" + expectedInfo + "\n Found:\n" + existingInfo);
            }
        }, "fd77aa92dc233074e67163e52a0e0bfe", "bdbecea756ecd838d4db8451856c18d7");
        Context context = config.b;
        o1.e_2.b_2.a_2 builder = new o1.e_2.b_2.a_2(context);
        builder.b = config.c;
        builder.c = openHelper;
        return config.a.a(builder.a());
    }

    @Override
    public final androidx.room.d_2 d() {
        HashMap hashMap = new HashMap(0);
        HashMap hashMap2 = new HashMap(0);
        return new androidx.room.d_2(this, hashMap, hashMap2, "alert_subscribe_collection");
    }

    @Override
    public Set<Class<? extends l1.a_2>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> h() {
        HashMap hashMap = new HashMap();
        // Only CollectionDao has an entry here. Its converter list comes from AlertSubscribeDao.
        hashMap.put(CollectionDao.class, AlertSubscribeDao.getRequiredConverters());
        return hashMap;
    }

    @Override
    public final CollectionDao collectionDao() {
        AlertSubscribeDao alertSubscribeDao2;
        // Fast path without locking once the DAO exists. The second null check inside the lock
        // ensures at most one AlertSubscribeDao is ever created per database instance.
        if (alertSubscribeDao != null) {
            return alertSubscribeDao;
        }
        synchronized (this) {
            if (alertSubscribeDao == null) {
                alertSubscribeDao = new AlertSubscribeDao(this);
            }
            alertSubscribeDao2 = alertSubscribeDao;
        }
        return alertSubscribeDao2;
    }
}
