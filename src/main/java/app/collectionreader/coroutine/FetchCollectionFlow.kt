/*
 * Cold flow that, when collected, fetches the info for the repository's collectionUuid, stores it
 * as collectionComposite, then emits Unit to signal completion.
 */
package app.collectionreader.coroutine

import app.lanravel.fumos.network.api.collection.CollectionApi
import app.lanravel.fumos.ui.collectionreader.CollectionReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.single

fun FetchCollectionFlow(
    repository: CollectionReaderRepository
): Flow<Unit> {
    return flow {
        val collectionInfo = CollectionApi.getCollectionInfo(
            requireNotNull(repository.collectionUuid)
        ).single()
        repository.collectionComposite = collectionInfo
        emit(Unit)
    }
}
