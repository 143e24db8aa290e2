/*
 * Caches inflated ColorStateLists for each Resources and Theme pair. Each pair maps to a
 * SparseArray of entries keyed by resource id, and each entry records the configuration and theme
 * hash it was built with. TYPED_VALUES supplies a reusable TypedValue per thread, LOCK is the
 * object to synchronize on around CACHE, and ComplexColorHelper falls back to the platform's own
 * inflation.
 */
package fragment.anim;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.SparseArray;
import android.util.TypedValue;

import java.util.Objects;
import java.util.WeakHashMap;

/**
 * The cache of inflated colour state lists that {@code app.context.ContextHelper} keeps, in the
 * form androidx.core's ResourcesCompat keeps its own (private there): per resources and theme, the
 * list for each resource id with the configuration and theme it was built for.
 */
public final class ColorStateListCache {
    /**
     * One TypedValue per thread, so resource lookups can reuse it without allocating and without
     * sharing it across threads.
     */
    public static final ThreadLocal<TypedValue> TYPED_VALUES = new ThreadLocal<>();

    /**
     * Weak keys let a Resources and Theme pair's lists be dropped once its Key is no longer
     * strongly reachable. Capacity 0 defers allocation until the first put.
     */
    public static final WeakHashMap<Key, SparseArray<Entry>> CACHE = new WeakHashMap<>(0);

    /**
     * WeakHashMap is not thread-safe, so reads and writes of CACHE belong inside a block
     * synchronized on this object.
     */
    public static final Object LOCK = new Object();

    private ColorStateListCache() {
    }

    public static final class Key {
        public final Resources resources;
        public final Resources.Theme theme;

        public Key(Resources resources, Resources.Theme theme) {
            this.resources = resources;
            this.theme = theme;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Key key = (Key) o;
            // resources must be non-null, while theme may be null, and two null themes count as
            // equal.
            return resources.equals(key.resources) && Objects.equals(theme, key.theme);
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, so equal keys land in the same
            // bucket.
            return Objects.hash(resources, theme);
        }
    }

    public static final class Entry {
        public final ColorStateList colorStateList;
        public final Configuration configuration;
        public final int themeHash;

        public Entry(ColorStateList colorStateList, Configuration configuration, Resources.Theme theme) {
            this.colorStateList = colorStateList;
            this.configuration = configuration;
            // A null theme is recorded as 0, which lets an entry built without a theme be compared
            // by hash like any other.
            this.themeHash = theme == null ? 0 : theme.hashCode();
        }
    }

    public static final class ComplexColorHelper {
        private ComplexColorHelper() {
        }

        /** The platform's own inflation (API 23+), for what is neither a colour nor a selector. */
        public static ColorStateList inflateComplex(Resources resources, int id, Resources.Theme theme) {
            // Resources.getColorStateList with a theme exists from API 23 and throws
            // NotFoundException for an unknown id.
            return resources.getColorStateList(id, theme);
        }
    }
}
