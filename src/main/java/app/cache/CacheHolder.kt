/*
 * Exposes the image cache's size and clearing as flows, plus helpers that measure a directory and
 * empty Fresco's caches.
 */
package app.cache

import com.facebook.drawee.backends.pipeline.Fresco
import kotlinx.coroutines.flow.Flow
import java.io.File

/** The app's image cache (Fresco's): its size on disk and clearing it. */
object CacheHolder {

    /**
     * Each call makes a new CacheSizeFlow and returns the flow that invoking it produces.
     */
    fun readCacheSize(): Flow<Long> = CacheSizeFlow()()

    fun clearCache(): Flow<Unit> = ClearCacheFlow()()

    /** Bytes taken by the files under [dir]. */
    fun getFrescoCacheSize(dir: File): Long =
        dir.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /** Empties Fresco's memory and disk caches. */
    fun clearImageCache() {
        Fresco.getImagePipeline().clearCaches()
    }
}
