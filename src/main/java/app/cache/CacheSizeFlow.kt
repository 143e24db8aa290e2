/*
 * Emits one Long, the size CacheHolder reports for the Fresco image directory, recomputed on each
 * collection.
 */
package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.storage.StoragePaths

class CacheSizeFlow {

    operator fun invoke(): Flow<Long> = flow {
        val frescoSize = CacheHolder.getFrescoCacheSize(StoragePaths.CacheDirectories.ImageDirectories.getFrescoDir())
        val total = 0L + frescoSize
        emit(total)
    }
}
