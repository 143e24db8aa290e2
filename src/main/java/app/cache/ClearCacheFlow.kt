/*
 * On each collection, clears the image cache through CacheHolder, then emits Unit.
 */
package app.cache

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ClearCacheFlow {

    operator fun invoke(): Flow<Unit> = flow {
        CacheHolder.clearImageCache()
        emit(Unit)
    }
}
