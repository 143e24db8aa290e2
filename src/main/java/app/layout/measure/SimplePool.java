/*
 * Fixed-capacity stack of reusable objects: release pushes onto the end of items and acquire pops
 * the most recent one, so objects come back last-in, first-out, and acquire gives null when empty.
 */
package app.layout.measure;

public final class SimplePool<T> {
    public final Object[] items;
    public int size;

    public SimplePool(int context) {
        if (context <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        this.items = new Object[context];
    }

    public final T acquire() {
        if (size > 0) {
            int lastPooledIndex = size - 1;
            @SuppressWarnings("unchecked") final T instance = (T) items[lastPooledIndex];
            // Clearing the slot stops the pool from holding a reference to an object it has handed
            // out.
            items[lastPooledIndex] = null;
            size--;
            return instance;
        }
        return null;
    }

    /**
     * When full this returns false and keeps nothing; duplicates are not checked, so one object
     * released twice is handed out twice.
     */
    public final boolean release(T constraintWidget) {
        if (size < items.length) {
            items[size] = constraintWidget;
            size++;
            return true;
        }
        return false;
    }
}
