/*
 * The lock flag records whether the cached statement is lent out. acquire claims it with
 * compareAndSet. release clears the flag only when it is handed the cached object. While the
 * cached statement is taken, other acquire calls compile their own separate statements. Subclasses
 * only supply the SQL text.
 */
package app.callbacks;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 该辅助类缓存一条预编译语句：第一次调用 acquire 时创建并缓存，与
 * {@link #release(SupportSQLiteStatement)} 配对使用；
 * 缓存的语句正在使用时，acquire 会新建一条不缓存的语句。
 */
public abstract class SharedSQLiteStatement {
    public final RoomDatabase database;
    public final AtomicBoolean lock = new AtomicBoolean(false);
    /**
     * volatile so that a statement created on one thread is visible to acquire calls on other
     * threads.
     */
    public volatile SupportSQLiteStatement statement;

    public SharedSQLiteStatement(RoomDatabase database) {
        this.database = database;
    }

    /**
     * 返回要编译的 SQL 语句
     */
    public abstract String createQuery();

    public SupportSQLiteStatement create() {
        String query = createQuery();
        database.a();
        database.b();
        return database.d.o0().compileStatement(query);
    }

    /**
     * 获取缓存的语句
     */
    public SupportSQLiteStatement acquire() {
        database.a();
        SupportSQLiteStatement stmt;
        // Only one holder at a time can switch the flag from false to true; that holder compiles
        // the statement on first use and reuses it afterwards.
        if (lock.compareAndSet(false, true)) {
            if (statement == null) {
                statement = create();
            }
            stmt = statement;
        } else {
            // 缓存的语句正在使用，新建一条
            stmt = create();
        }
        return stmt;
    }

    /**
     * 释放 statement，使其重新使用。
     * <p>
     * 如果传入的不是缓存的语句（由 create() 另行创建），则不做任何处理。
     *
     * @param stmt 要释放的语句
     */
    public void release(SupportSQLiteStatement stmt) {
        // Comparison is by identity, so releasing a separately created statement leaves the flag
        // set until the cached statement's own holder releases it.
        if (stmt == statement) {
            lock.set(false);
        }
    }

}
