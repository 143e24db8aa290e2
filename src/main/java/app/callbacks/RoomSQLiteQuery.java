/*
 * Pooled SQL query holder that records bound arguments by 1-based index and replays them onto
 * another program in bindTo. obtain takes the smallest pooled object whose capacity is at least
 * argCount, or allocates one sized exactly to argCount. release puts the object back under its
 * capacity and trims the pool. Only the pool access is synchronized, so an instance is meant for
 * one caller between obtain and release.
 */
package app.callbacks;

import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/**
 * 这个类是用于实现 Android 中 Room</br>
 * 数据库库中的 SQL 查询的对象包装类</br>
 *
 * SupportSQLiteQuery 和 SupportSQLiteProgram</br>
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public final class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {

    // Keys are capacities, and put replaces, so the pool holds at most one object per capacity;
    // releasing a second object of the same capacity drops the first from the pool.
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = new TreeMap<>();

    public static RoomSQLiteQuery obtain(String query, int argCount) {
        synchronized (queryPool) {
            // ceilingEntry picks the smallest capacity not below argCount: for 3 arguments with
            // pooled capacities 2, 5 and 8 it returns the capacity-5 object, and removing it keeps
            // two callers from sharing it.
            Map.Entry<Integer, RoomSQLiteQuery> ceilingEntry = queryPool.ceilingEntry(argCount);
            if (ceilingEntry != null) {
                queryPool.remove(ceilingEntry.getKey());
                RoomSQLiteQuery roomSQLiteQuery = ceilingEntry.getValue();
                // Only query and argCount are reset; the binding arrays keep values from earlier
                // use, so an index that is not rebound replays its old type and value in bindTo.
                roomSQLiteQuery.query = query;
                roomSQLiteQuery.argCount = argCount;
                return roomSQLiteQuery;
            }
        }
        // A new object gets capacity equal to argCount and later returns to the pool under that
        // key.
        RoomSQLiteQuery roomSQLiteQuery = new RoomSQLiteQuery(argCount);
        roomSQLiteQuery.query = query;
        roomSQLiteQuery.argCount = argCount;
        return roomSQLiteQuery;
    }

    public volatile String query;

    // 参数数组的容量，也是该对象在池中的键
    public final int capacity;

    // 每个 binding 参数的索引为 [1，argCount]。
    public final long[] longArgs;
    public final double[] doubleArgs;
    public final String[] stringArgs;
    public final byte[][] blobArgs;
    // 由于没有用于存储空的原始类型数组，
    // 因此我们用 int[] 来存储存储空的类型
    public final int[] bindingTypes;
    static final int BINDING_TYPE_NULL = 1;
    private static final int BINDING_TYPE_LONG = 2;
    static final int BINDING_TYPE_DOUBLE = 3;
    private static final int BINDING_TYPE_STRING = 4;
    private static final int BINDING_TYPE_BLOB = 5;
    // 当前查询的参数个数
    public int argCount;

    private RoomSQLiteQuery(int capacity) {
        this.capacity = capacity;
        // Each array has capacity + 1 slots so that bind indices 1..capacity map directly to
        // positions; slot 0 is never read by bindTo.
        bindingTypes = new int[capacity + 1];
        longArgs = new long[capacity + 1];
        doubleArgs = new double[capacity + 1];
        stringArgs = new String[capacity + 1];
        blobArgs = new byte[capacity + 1][];
    }

    @Override
    public String getQuery() {
        return query;
    }

    @Override
    public void bindTo(SupportSQLiteProgram statement) {
        for (int index = 1; index <= argCount; index++) {
            // A type code of 0, meaning the slot has never been bound since allocation, matches no
            // case and the index is skipped.
            switch (bindingTypes[index]) {
                case BINDING_TYPE_NULL:
                    statement.bindNull(index);
                    break;
                case BINDING_TYPE_LONG:
                    statement.bindLong(index, longArgs[index]);
                    break;
                case BINDING_TYPE_DOUBLE:
                    statement.bindDouble(index, doubleArgs[index]);
                    break;
                case BINDING_TYPE_STRING:
                    statement.bindString(index, stringArgs[index]);
                    break;
                case BINDING_TYPE_BLOB:
                    statement.bindBlob(index, blobArgs[index]);
                    break;
            }
        }
    }

    @Override
    public void bindLong(int bindIndex, long val) {
        // An index above capacity throws ArrayIndexOutOfBoundsException; index 0 can be written
        // but is never replayed.
        bindingTypes[bindIndex] = BINDING_TYPE_LONG;
        longArgs[bindIndex] = val;
    }

    @Override
    public void bindDouble(int bindIndex, double val) {
        bindingTypes[bindIndex] = BINDING_TYPE_DOUBLE;
        doubleArgs[bindIndex] = val;
    }

    @Override
    public void bindString(int bindIndex, String val) {
        bindingTypes[bindIndex] = BINDING_TYPE_STRING;
        stringArgs[bindIndex] = val;
    }

    @Override
    public void bindBlob(int bindIndex, byte[] val) {
        bindingTypes[bindIndex] = BINDING_TYPE_BLOB;
        blobArgs[bindIndex] = val;
    }

    @Override
    public void bindNull(int bindIndex) {
        // Only the type code changes; bindTo checks it first, so the stale values in the other
        // arrays are ignored.
        bindingTypes[bindIndex] = BINDING_TYPE_NULL;
    }

    // Nothing to free here; returning the object to the pool goes through release.
    @Override
    public void close() {
    }

    /**
     * 将该查询放回池中。
     * 池中超过 15 个对象时，移除容量最大的对象，只保留 10 个。
     */
    public void release() {
        synchronized (queryPool) {
            queryPool.put(capacity, this);
            // Trimming only starts above 15 entries and then cuts down to 10 by dropping the
            // largest capacities: with 16 entries, excess is 6, and the six biggest keys are
            // removed.
            if (queryPool.size() > 15) {
                int excess = queryPool.size() - 10;
                final Iterator<Integer> iterator = queryPool.descendingKeySet().iterator();
                while (excess-- > 0) {
                    iterator.next();
                    iterator.remove();
                }
            }
        }
    }


}
