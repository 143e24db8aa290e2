/*
 * SQLite open-helper callback created with a schema version. Its one active step casts the
 * database to p1.a_2 and calls b with that version when the version is below 1. A database of
 * another type makes the cast throw ClassCastException. The other two overrides do nothing.
 */
package app.callbacks;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class RoomOpenDelegate extends SupportSQLiteOpenHelper.Callback {

    /**
     * The owner argument is not stored; only the version reaches the base class.
     */
    public RoomOpenDelegate(androidx.room.j_2 owner, int version) {
        super(version);
    }

    @Override
    public final void e(SupportSQLiteDatabase db) {
        int version = this.a;
        // 版本号小于 1 时交给数据库实现处理
        if (version < 1) {
            ((p1.a_2) db).b(version);
        }
    }

    @Override
    public final void c(SupportSQLiteDatabase db) {
    }

    @Override
    public final void f(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
