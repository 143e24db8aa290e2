/*
 * Provides static Context helpers that choose between API-level code paths.
 * getColorStateListCompat sits in front of a shared cache keyed by Resources and Theme, guarded by
 * ColorStateListCache.LOCK. It parses and caches XML color state lists and falls back to platform
 * inflation when parsing yields nothing. The nested holder classes forward each call straight to
 * the matching Context method.
 */
package app.context;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.SparseArray;
import android.util.TypedValue;

import fragment.anim.ColorStateListCache;
import androidx.core.content.res.ColorStateListInflaterCompat;

import java.io.File;
import java.util.Objects;
import java.util.WeakHashMap;

@SuppressLint({"PrivateConstructorForUtilityClass"})
public class ContextHelper {
    public static final Object sLock = new Object();

    public static int getColorCompat(Context context, int i) {
        // From API 23 Context.getColor resolves theme attributes, while the older
        // Resources.getColor path ignores the theme.
        if (Build.VERSION.SDK_INT >= 23) {
            return SystemServiceHelper.getColor(context, i);
        }
        return context.getResources().getColor(i);
    }

    public static ColorStateList getColorStateListCompat(Context context, int i) {
        ColorStateList colorStateList;
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        ThreadLocal<TypedValue> threadLocal = ColorStateListCache.TYPED_VALUES;
        ColorStateListCache.Key key = new ColorStateListCache.Key(resources, theme);
        Object obj = ColorStateListCache.LOCK;
        // The lookup runs under the shared lock because the WeakHashMap and its SparseArrays are
        // not thread-safe.
        synchronized (obj) {
            SparseArray<ColorStateListCache.Entry> sparseArray = ColorStateListCache.CACHE.get(key);
            colorStateList = null;
            if (sparseArray == null || sparseArray.size() <= 0) {
                colorStateList = null;
            } else {
                ColorStateListCache.Entry entry = sparseArray.get(i);
                if (entry != null) {
                    // An entry is stale if the configuration changed or the theme no longer
                    // matches. With no theme, the stored hash must be 0; with a theme, it must
                    // equal theme.hashCode(), so the same theme keeps the entry and a different
                    // one removes it.
                    if (!entry.configuration.equals(key.resources.getConfiguration()) || ((key.theme != null || entry.themeHash != 0) && (key.theme == null || entry.themeHash != key.theme.hashCode()))) {
                        sparseArray.remove(i);
                    } else {
                        colorStateList = entry.colorStateList;
                    }
                }
            }
        }
        if (colorStateList != null) {
            return colorStateList;
        }
        ThreadLocal<TypedValue> threadLocal2 = ColorStateListCache.TYPED_VALUES;
        // One TypedValue is reused per thread, so repeated lookups don't allocate.
        TypedValue typedValue = threadLocal2.get();
        if (typedValue == null) {
            typedValue = new TypedValue();
            threadLocal2.set(typedValue);
        }
        // Passing true resolves references, so the type checked below is that of the final value.
        resources.getValue(i, typedValue, true);
        ColorStateList colorStateList2 = null;
        // Plain color values (types 28..31) are not parsed as XML
        if (typedValue.type < 28 || typedValue.type > 31) {
            XmlResourceParser xml = resources.getXml(i);
            try {
                // A parse failure is swallowed and leaves the result null, which sends control to
                // the platform fallbacks below.
                colorStateList2 = ColorStateListInflaterCompat.createFromXml(resources, xml, theme);
            } catch (Exception e) {
            }
        }
        if (colorStateList2 != null) {
            // Only successfully parsed lists are cached, each stored with the configuration and
            // theme it was built for, so the staleness check above can reject it later.
            synchronized (obj) {
                WeakHashMap<ColorStateListCache.Key, SparseArray<ColorStateListCache.Entry>> weakHashMap = ColorStateListCache.CACHE;
                SparseArray<ColorStateListCache.Entry> sparseArray2 = weakHashMap.get(key);
                if (sparseArray2 == null) {
                    sparseArray2 = new SparseArray<>();
                    weakHashMap.put(key, sparseArray2);
                }
                sparseArray2.append(i, new ColorStateListCache.Entry(colorStateList2, key.resources.getConfiguration(), theme));
            }
            return colorStateList2;
        } else if (Build.VERSION.SDK_INT >= 23) {
            return ColorStateListCache.ComplexColorHelper.inflateComplex(resources, i, theme);
        } else {
            return resources.getColorStateList(i);
        }
    }

    public static final class ContextDirHelper {
        private ContextDirHelper() {
        }

        public static File getNoBackupFilesDir(Context context) {
            return context.getNoBackupFilesDir();
        }

        public static File getCodeCacheDir(Context context) {
            return context.getCodeCacheDir();
        }

        public static Drawable getDrawable(Context context, int i) {
            return context.getDrawable(i);
        }
    }

    public static final class ExternalDirsHelper {
        private ExternalDirsHelper() {
        }

        public static File[] getExternalCacheDirs(Context context) {
            return context.getExternalCacheDirs();
        }

        public static File[] getExternalFilesDirs(Context context, String str) {
            return context.getExternalFilesDirs(str);
        }

        public static File[] getObbDirs(Context context) {
            return context.getObbDirs();
        }
    }

    public static final class SystemServiceHelper {
        private SystemServiceHelper() {
        }

        public static <T> T getSystemServiceCompat(Context context, Class<T> cls) {
            return context.getSystemService(cls);
        }

        public static String getSystemServiceName(Context context, Class<?> cls) {
            return context.getSystemServiceName(cls);
        }

        public static int getColor(Context context, int i) {
            return context.getColor(i);
        }
    }

    public static int checkSelfPermission(Context context, String str) {
        // Throws NullPointerException with this message on a null permission. Otherwise it returns
        // the platform result for this process's own pid and uid.
        Objects.requireNonNull(str, "permission must be non-null");
        return context.checkPermission(str, Process.myPid(), Process.myUid());
    }

    public static final class ForegroundServiceHelper {
        private ForegroundServiceHelper() {
        }

        public static ComponentName startForegroundServiceCompat(Context context, Intent intent) {
            return context.startForegroundService(intent);
        }
    }

    public static final class ActivityStarter {
        private ActivityStarter() {
        }

        public static void startActivities(Context context, Intent[] intentArr, Bundle bundle) {
            context.startActivities(intentArr, bundle);
        }

        public static void startActivity(Context context, Intent intent, Bundle bundle) {
            context.startActivity(intent, bundle);
        }
    }
}
